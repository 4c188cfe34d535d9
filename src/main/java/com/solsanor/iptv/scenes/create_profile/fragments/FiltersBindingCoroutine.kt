/*
 * Saves the category visibility choices made on a filters screen and then moves on. It shows the
 * loading state, finds the profile by the UUID in filterArgs, and persists each category whose
 * hidden flag differs from the stored one before hiding the loading state. Navigation then depends
 * on filterArgs: a dialog pops back, the last supported type goes home, and any other type opens
 * the setup screen for the next type with the same profile.
 */
package com.solsanor.iptv.scenes.create_profile.fragments

import androidx.navigation.fragment.findNavController
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import com.solsanor.iptv.utils.withMainContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FiltersBindingCoroutine(private val fragment: FiltersFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Show loading view
        fragment.loadingState.value = true

        delay(500)

        // Throws if no server has the requested UUID, in which case nothing is saved.
        val profile = fragment.profileResolver
            .fetchServers()
            .first { it.uuid == fragment.filterArgs.profileUUID }

        val oldCategories = fragment.categoriesResolver.value.getCategories(fragment.filterArgs.type, profile, false)
            .associateBy { it.id }
        val updatedCategories = fragment.selectionState.value
            .associateBy { it.id }

        // Persist only the categories whose hidden flag changed
        for ((id, updatedCategory) in updatedCategories) {
            // Categories in the selection but not among the stored ones are skipped.
            val oldCategory = oldCategories[id] ?: continue
            if (oldCategory.isHidden != updatedCategory.isHidden) {
                fragment.categoriesResolver.value.updateCategory(updatedCategory)
            }
        }

        // Hide loading view
        fragment.loadingState.value = false

        delay(100)

        withMainContext {
            if (fragment.filterArgs.dialog) {
                fragment.findNavController().popBackStack()
            } else {
                // For supportedTypes [A, B, C] and type A, indexOf gives 0 and the next screen is
                // B; only C goes home.
                if (fragment.filterArgs.type == FiltersFragment.supportedTypes.last()) {
                    // Navigate to home
                    fragment.findNavController().navigate(
                        NavPath.HomePath,
                        EmptyNavOptionsBlock
                    )
                } else {
                    // Navigate to next screen
                    fragment.findNavController().navigate(
                        NavPath.SetupFiltersPath(
                            FiltersFragment.supportedTypes[
                                    FiltersFragment.supportedTypes.indexOf(fragment.filterArgs.type) + 1
                            ],
                            profile.uuid,
                            false
                        ),
                        EmptyNavOptionsBlock
                    )
                }
            }
        }
    }
}
