package app.ui

import android.view.View
import androidx.activity.s_2
import androidx.appcompat.app.b_2
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.UpdateInstaller
import com.solsanor.iptv.utils.Updater

class UpdateClickListener(
    val dialog: b_2,
    val targetDialog: b_2,
    val activity: LegacyActivity,
    val updater: Updater,
    val lazyUpdate: wi.g_2<*>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The current updateJob gets l(null) before the reference is replaced, so only the newest
        // installer job is tracked.
        activity.updateJob?.l(null)
        activity.updateJob = a4.a_2.q0(
            s_2.T(dialog), null, null, UpdateInstaller(targetDialog, activity, updater, lazyUpdate), 3)
    }
}
