package app.nav

import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Argument setup: type bound to [GroupDetailsFragment.Type]. */
object BindGroupDetailsLambda : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        // The argument type is built from the GroupDetailsFragment.Type class rather than a preset
        // NavType.
        builder.type = NavType.EnumType(GroupDetailsFragment.Type::class.java)
    }
}
