package app.settings

import android.view.View
import androidx.activity.s_2
import androidx.appcompat.app.AlertDialog
import collect.SingleElementList
import com.solsanor.iptv.scenes.settings.RootSettingsFragment
import com.google.android.exoplayer2.ui.d
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playback.PlayerController
import source.TrackGroupInfo
import trackselection.TrackOverride

/**
 * One listener for two jobs chosen by id: 0 is sign-out, any other value applies a track override.
 * The untyped fields are cast to match the mode.
 */
class DialogButtonClickListener(val parcelable: Any?, val any: Any?, val delegate: Any?, val delegate1: Any?, val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                val isLoading = parcelable as Ref.BooleanRef
                val dialog = any as AlertDialog
                val fragment = delegate as RootSettingsFragment
                val resolverDelegate = delegate1 as Lazy<*>

                // The shared loading flag stops a second tap from starting another sign-out while
                // one is running.
                if (isLoading.element.not()) {
                    s_2.T(dialog).launch(
                        Dispatchers.IO,
                        block = signOutBlock(
                            isLoading, dialog, fragment, resolverDelegate
                        )
                    )
                }
            }

            else -> {
                val adapter = parcelable as d.k_2
                val player = any as PlayerController
                val trackGroup = delegate as TrackGroupInfo
                val info = delegate1 as d.j_2

                // 29: command allowing the track selection parameters to be changed
                if (player.isCommandAvailable(29)) {
                    // Changes are made on a copy of the current parameters, and all are applied in
                    // one set call.
                    val builder = player.trackSelectionParameters().buildUpon()
                    // The override selects just this one track within the group, and its track
                    // type is enabled again.
                    val trackIndex = info.b
                    player.setTrackSelectionParameters(
                        builder.setOverride(TrackOverride(trackGroup, SingleElementList(trackIndex)))
                            .setTrackTypeDisabled(info.a.d.g, false)
                            .build()
                    )
                    // The adapter is updated and the dialog closed only when the command is
                    // available; otherwise the click does nothing.
                    adapter.q(info.c)
                    adapter.`this$0`.L.dismiss()
                }
            }
        }
    }

}
