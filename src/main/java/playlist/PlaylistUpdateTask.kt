package playlist

import a4.a_2
import com.solsanor.iptv.scenes.settings.playlist.RefreshPlaylistStateHolder
import com.google.android.gms.internal.measurement.i2_2
import app.session.r0_2

class PlaylistUpdateTask(private val playlist: RefreshPlaylistStateHolder) : r0_2 {

    override fun c() {
        a_2.r(i2_2.C(playlist), null)
    }

}
