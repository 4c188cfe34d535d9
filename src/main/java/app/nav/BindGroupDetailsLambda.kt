package app.nav

import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import w3.d0_2
import w3.f_2

/** Argument setup: type bound to [GroupDetailsFragment.Args]. */
object BindGroupDetailsLambda : Function1<f_2, Unit> {
    override fun invoke(builder: f_2) {
        // The argument type is built from the GroupDetailsFragment.Args class rather than a preset
        // d0_2 type.
        builder.b(d0_2.l_2(GroupDetailsFragment.Args::class.java))
    }
}
