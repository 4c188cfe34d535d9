/*
 * A renderers factory that turns on extension decoders, asynchronous MediaCodec queueing and
 * decoder fallback. It builds an audio sink whose passthrough support follows the player settings.
 */
package app.player

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.audio.AudioCapabilities
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.DefaultAudioSink

class TrackSelectorFactory(
  private val player: ExoPlayerController,
  context: Context,
) : DefaultRenderersFactory(context) {

  init {
    // ON places extension renderers after the platform ones rather than before them.
    setExtensionRendererMode(EXTENSION_RENDERER_MODE_ON)
    forceEnableMediaCodecAsynchronousQueueing()
    // If a decoder fails to initialise, lower-priority decoders are tried.
    setEnableDecoderFallback(true)
  }

  /**
   * The three flags passed in are not used; float output, playback params and offload are always
   * set off below.
   */
  override fun buildAudioSink(context: Context, enableFloatOutput: Boolean, enableAudioTrackPlaybackParams: Boolean, enableOffload: Boolean): AudioSink {
    return DefaultAudioSink.Builder().apply {
      setAudioCapabilities(if (player.playerSettings.passthroughAudio) {
        AudioCapabilities.getCapabilities(context)
      } else {
        // With no encodings and zero channels there is no passthrough, so all audio is decoded to
        // PCM.
        AudioCapabilities(IntArray(0), 0)
      })
      setEnableFloatOutput(false)
      setEnableAudioTrackPlaybackParams(false)
      setOffloadMode(0)
      setAudioProcessorChain(DefaultAudioSink.DefaultAudioProcessorChain())
    }.build()

  }

}
