/*
 * Builds the controller's ExoPlayer from its player settings, covering buffer limits, seek steps,
 * renderers, media sources and track selection. The player is returned paused, typed as Any, with
 * the controller registered as its listener.
 */
package app.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator

class PlayerBuilder(private val player: ExoPlayerController) : () -> Any {

  override fun invoke(): Any = with(player) {
    val trackSelectionFlag = playerSettings.trackSelectionFlag
    val builder = ExoPlayer.Builder(context)
    val settings = playerSettings

    // The setting is in megabytes, so 50 becomes 50,000,000 bytes. Null gives -1, which lets
    // DefaultLoadControl size the target from the selected tracks. The product must fit an Int, so
    // values up to 2147 work. Because time is not prioritized over size, loading stops once this
    // byte target is reached, even short of the 50 s buffer.
    val targetBufferBytes = when (val bufferSize = settings.bufferSize) {
      null -> -1
      else -> bufferSize.toInt() * 1_000_000
    }
    // 50000 min and max buffer, 1000 and 2500 start thresholds; the builder checks their order.
    val loadControl = DefaultLoadControl.Builder()
      .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
      .setBufferDurationsMs(50_000, 50_000, 1_000, 2_500)
      .setTargetBufferBytes(targetBufferBytes)
      .setPrioritizeTimeOverSizeThresholds(false)
      .build()
    // Every builder setter asserts the builder has not been built yet.
    builder.setLoadControl(loadControl)

    // inWholeMilliseconds truncates, and the setters reject zero, so an increment under 1 ms
    // throws IllegalArgumentException.
    val seekBackMs = settings.seekBackIncrement.inWholeMilliseconds
    builder.setSeekBackIncrementMs(seekBackMs)
    val seekForwardMs = settings.seekForwardIncrement.inWholeMilliseconds
    builder.setSeekForwardIncrementMs(seekForwardMs)

    builder.setRenderersFactory(renderersFactory)
    builder.setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))

    val trackSelector = DefaultTrackSelector(context)
    val parametersBuilder = trackSelector.buildUponParameters()
    // These three flags let a track be chosen past size, bitrate or decoder limits rather than
    // selecting none.
    parametersBuilder.setExceedVideoConstraintsIfNecessary(true)
    parametersBuilder.setExceedAudioConstraintsIfNecessary(true)
    parametersBuilder.setExceedRendererCapabilitiesIfNecessary(true)
    // Tunneling is switched on or off by trackSelectionFlag.
    parametersBuilder.setTunnelingEnabled(trackSelectionFlag)
    val audioLanguage = settings.preferredAudioLanguage
    if (audioLanguage == null) {
      // Called with no arguments, this clears any preferred audio language.
      parametersBuilder.setPreferredAudioLanguages()
    } else {
      parametersBuilder.setPreferredAudioLanguage(audioLanguage)
    }
    trackSelector.setParameters(parametersBuilder)
    builder.setTrackSelector(trackSelector)

    val exoPlayer = builder.build()
    // Playback does not start until something sets playWhenReady to true.
    exoPlayer.playWhenReady = false
    exoPlayer.addListener(this)
    exoPlayer
  }

}
