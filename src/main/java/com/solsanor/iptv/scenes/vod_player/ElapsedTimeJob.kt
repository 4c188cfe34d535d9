package com.solsanor.iptv.scenes.vod_player

import android.text.format.DateUtils
import com.solsanor.iptv.utils.runOnMain
import kotlinx.coroutines.CoroutineScope
import app.databinding.VodPlayerBinding
import com.solsanor.iptv.utils.collectFlow

/**
 * Collects the model's elapsed times and shows each one in the player's position text on main.
 */
class ElapsedTimeJob(
  private val f: VodPlayerFragment,
  private val model: VodPlayerViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Only touched inside the main-thread blocks below, so every value is formatted on the same
    // thread.
    val builder = StringBuilder(8) // Reused for every formatted value.
    collectFlow(model.timer.elapsed) { duration ->
      runOnMain {
        // The binding is null once the view is gone; the value is then dropped and collection goes
        // on.
        val view = (f.binding as VodPlayerBinding?)?.positionText
        if (view != null) {
          val seconds = duration.inWholeSeconds
          // Gives "MM:SS", or "H:MM:SS" from one hour up; 75 seconds shows "01:15".
          view.text = DateUtils.formatElapsedTime(builder, seconds)
        }
      }
    }
  }
}
