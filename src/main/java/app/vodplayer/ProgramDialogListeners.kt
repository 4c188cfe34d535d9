package app.vodplayer

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.media.model.Epg
import com.solsanor.iptv.scenes.vod_player.AddOneHourSaver
import com.solsanor.iptv.scenes.vod_player.ProgramRestartSaver
import com.solsanor.iptv.scenes.vod_player.VodPlayerFragment
import com.solsanor.iptv.scenes.vod_player.VodPlayerViewModel
import fr.selleren.domain.entities.PlayableEpg
import kotlinx.coroutines.launch

/** The ended-programme dialog's Yes: plays the programme that follows ([epg]) on the same channel. */
class StartNextProgramListener(
    private val fragment: VodPlayerFragment,
    private val model: VodPlayerViewModel,
    private val epg: Epg?,
    private val playable: PlayableEpg,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.lifecycleScope.launch { ProgramRestartSaver(model, playable, epg)(this) }
    }
}

/** The ended-programme dialog's neutral button: goes on for one more hour after [epg]'s end. */
class AddOneHourListener(
    private val fragment: VodPlayerFragment,
    private val model: VodPlayerViewModel,
    private val epg: Epg,
    private val playable: PlayableEpg,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.lifecycleScope.launch { AddOneHourSaver(model, playable, epg)(this) }
    }
}
