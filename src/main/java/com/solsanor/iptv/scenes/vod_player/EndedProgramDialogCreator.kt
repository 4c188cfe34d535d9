/*
 * Builds, but does not show, a dialog saying the current programme has ended. "No" only closes the
 * dialog. "Yes" passes epg to StartNextProgramListener, and the add-one-hour button passes nextEpg
 * to AddOneHourListener.
 */
package com.solsanor.iptv.scenes.vod_player

import androidx.appcompat.app.AlertDialog
import com.studio.jplayflix.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import fr.selleren.domain.entities.PlayableEpg
import app.vodplayer.AddOneHourListener
import app.vodplayer.StartNextProgramListener
import app.media.model.Epg

class EndedProgramDialogCreator(
    private val fragment: VodPlayerFragment,
    private val epg: Epg?,
    private val model: VodPlayerViewModel,
    private val playable: PlayableEpg,
    private val nextEpg: Epg
) : suspend () -> AlertDialog {

    override suspend fun invoke(): AlertDialog {
        // A null epg gets the no-EPG message, yet the Yes listener still receives that null.
        // Otherwise the message names the programme and its start-end time as formatted by
        // DateFormatters.
        val builder = AlertDialogBuilder(fragment.requireActivity(), 0)
            // set title
            .setTitle(fragment.getString(R.string.current_program_has_ended))
            // set message
            .setMessage(
                if (epg != null)
                    fragment.getString(
                        R.string.start_next_program,
                        epg.name,
                        DateFormatters.startOf(epg) + "-" + DateFormatters.timeOf(epg.end)
                    )
                else
                    fragment.getString(R.string.no_epg_found)
            )
            .setNegativeButton(R.string.no, null)
            .setPositiveButton(
                R.string.yes,
                StartNextProgramListener(
                    fragment,
                    model,
                    epg,
                    playable
                )
            )
            .setNeutralButton(
                fragment.getString(R.string.add_one_hour),
                AddOneHourListener(
                    fragment,
                    model,
                    nextEpg,
                    playable
                )
            )

        return builder.create()
    }
}
