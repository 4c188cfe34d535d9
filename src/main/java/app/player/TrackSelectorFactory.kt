package app.player

import android.content.Context
import app.listeners.CompositeListener

class TrackSelectorFactory(
  private val player: ExoPlayerController,
  context: Context,
  listener: CompositeListener,
) : l9.k_2(context, listener) {

  init {
    d = 1
    c.a = 1
    e = true
  }

  override fun b(context: Context): n9.s_2 {
    return n9.s_2.e_2().apply {
      // Passthrough uses the device audio capabilities; otherwise an empty encoding list is used.
      a = if (player.playerSettings.passthroughAudio) {
        n9.e_2.a(context)
      } else {
        n9.e_2(IntArray(0), 0)
      }
      c = false
      d = false
      e = 0
      b = n9.s_2.g_2()
    }.a()

  }

}
