package com.solsanor.iptv.scenes.create_profile.fragments

import androidx.navigation.fragment.findNavController
import app.di.AppInjection
import app.media.model.Category
import app.media.model.Profile
import app.nav.NavPath
import app.nav.navigate
import app.ui.LoadingStateSource
import app.profile.download.DownloadFragment
import org.kodein.di.instance

// Publishes the profile as the current one, then opens the live filters setup with home as the back target.
private val DownloadFragment.navigateToSetupFilters: (
    Profile,
) -> Unit
    get() = { profile ->
        val stateUtils: LoadingStateSource by AppInjection.injection.di.instance()
        stateUtils.currentProfile.value = profile
        findNavController().navigate(
            NavPath.SetupFiltersPath(
                type = Category.CategoryType.Live,
                profileUUID = profile.uuid,
                dialog = false,
            )
        ) { popUpTo(NavPath.HomePath.pathText) }
    }

/** What follows a successful download: the new profile becomes current and setup goes on to the filters. */
class DownloadFragmentBeginDownloadClosure2(
    private val profile: Profile,
    private val fragment: DownloadFragment,
) : suspend () -> Unit {
    override suspend fun invoke() = fragment.navigateToSetupFilters(profile)
}
