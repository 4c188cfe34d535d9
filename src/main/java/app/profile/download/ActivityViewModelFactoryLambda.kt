package app.profile.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.tv.epg.ViewModelHelper

/**
 * Supplies the activity's default ViewModel factory.
 */
class ActivityViewModelFactoryLambda(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The activity's factory is used so view models created through it match those scoped to
        // the activity.
        return ViewModelHelper.defaultViewModelFactoryOf(
            fragment,
            "requireActivity().defaultViewModelProviderFactory",
        )
    }
}
