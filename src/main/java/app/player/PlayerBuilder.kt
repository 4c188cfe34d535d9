package app.player

import l9.d0_2

class PlayerBuilder(private val player: ExoPlayerController) : () -> Any {

  override fun invoke(): Any = with(player) {
    val trackSelectionFlag = playerSettings.trackSelectionFlag
    val builder = l9.n_2.b_2(context)
    val settings = playerSettings

    // Buffer size is in megabytes, so 2 gives 2,000,000 bytes; -1 when it is unset.
    val targetBufferBytes = when (val bufferSize = settings.bufferSize) {
      null -> -1
      else -> bufferSize.toInt() * 1_000_000
    }
    // Range checks for the constants passed below; their order matches the constructor arguments:
    // 50000 min and max, 1000 and 2500 start thresholds.
    l9.i_2.j("bufferForPlaybackMs", 1000, 0, "0")
    l9.i_2.j("bufferForPlaybackAfterRebufferMs", 2500, 0, "0")
    l9.i_2.j("minBufferMs", 50000, 1000, "bufferForPlaybackMs")
    l9.i_2.j("minBufferMs", 50000, 2500, "bufferForPlaybackAfterRebufferMs")
    l9.i_2.j("maxBufferMs", 50000, 50000, "minBufferMs")
    val loadControl = l9.i_2(gb.n_2(), 50_000, 50_000, 1_000, 2_500, targetBufferBytes, false)
    // Every builder setter asserts the builder has not been built yet; the flag is set just before
    // construction.
    androidx.activity.s_2.y(!builder.t)
    builder.f = l9.p_2(0, loadControl)

    val seekBackMs = settings.seekBackIncrement.inWholeMilliseconds
    // Seek increments must be positive, or the check throws.
    androidx.activity.s_2.q(seekBackMs > 0L)
    androidx.activity.s_2.y(!builder.t)
    builder.n = seekBackMs
    val seekForwardMs = settings.seekForwardIncrement.inWholeMilliseconds
    androidx.activity.s_2.q(seekForwardMs > 0L)
    androidx.activity.s_2.y(!builder.t)
    builder.o = seekForwardMs

    androidx.activity.s_2.y(!builder.t)
    builder.c = l9.o(1, renderersFactory)

    val trackSelector = eb.e_2(context)
    val parameters = synchronized(trackSelector.c) { trackSelector.g }
    val parametersBuilder = eb.e_2.c_2.a_2(parameters)
    parametersBuilder.E = true
    parametersBuilder.A = true
    parametersBuilder.K = true
    parametersBuilder.L = trackSelectionFlag
    val audioLanguage = settings.preferredAudioLanguage
    if (audioLanguage == null) {
      // With no preferred audio language, the call is made without an argument.
      parametersBuilder.k()
    } else {
      parametersBuilder.k(audioLanguage)
    }
    trackSelector.f(eb.e_2.c_2(parametersBuilder))
    androidx.activity.s_2.y(!builder.t)
    builder.e = l9.o(0, trackSelector)

    androidx.activity.s_2.y(!builder.t)
    // Marks the builder as used, so any later setter assertion fails.
    builder.t = true
    val exoPlayer = d0_2(builder)
    // The player is created paused and registers the controller as its listener.
    exoPlayer.z(false)
    exoPlayer.O(this)
    exoPlayer
  }

}
