/*
 * Hosts the settings screens in a navigation graph built in code and keeps the shared
 * SettingsViewModel title in step with the current destination. onCreate registers each route with
 * its fragment class and typed arguments, then installs the graph with "/" as the start
 * destination. While the fragment is resumed it listens for destination changes, and each change
 * maps the destination's route template to a title that is pushed to the activity-scoped view
 * model.
 */
package com.solsanor.iptv.scenes.settings

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.settings.SettingsViewModel
import com.studio.jplayflix.R
import com.solsanor.iptv.scenes.settings.SettingsItem
import multichoice.settings.MultiChoiceSettingsFragment as MultiChoiceFragment

class SettingsNavFragment : androidx.navigation.fragment.NavHostFragment(),
    androidx.navigation.NavController.OnDestinationChangedListener {

    /**
     * Scoped to the activity, so the title set here is shared with anything else that uses the
     * same activity view model.
     */
    private val viewModel: SettingsViewModel by activityViewModels()

    override fun onPause() {
        // The listener is added on resume and removed on pause, so titles change only while the
        // screen is visible and the listener is never registered twice.
        navController.removeOnDestinationChangedListener(this@SettingsNavFragment)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Also reports the current destination right away
        navController.addOnDestinationChangedListener(this)
    }

    /**
     * Matches on the route template, not the filled-in path, so each key must equal the string
     * given to addDestination exactly, placeholders included. Any unmatched or null route gives an
     * empty title.
     */
    override fun onDestinationChanged(
        controller: androidx.navigation.NavController,
        destination: androidx.navigation.NavDestination,
        arguments: android.os.Bundle?
    ) {
        // Destinations without arguments pass null. With an empty Bundle in its place, getString
        // below returns null, so the key then ends in "null".
        val bundle = arguments ?: Bundle(0)
        viewModel.setTitle(
            when (destination.route.orEmpty()) {

                "/" -> getString(R.string.settings)

                "/vod_player_settings" -> getString(R.string.player_options) + " (VOD)"
                "/live_player_settings" -> getString(R.string.player_options) + " (Live TV)"
                "/afr?live={live}" -> getString(R.string.auto_frame_rate)
                "/multi_choice?request_id={request_id}" -> {
                    val requestId = bundle.getString("request_id")
                    // This must match the key under which the opening screen saved the data, so
                    // request_id "abc" reads "multi_choice_data_for_abc".
                    val dataKey = "multi_choice_data_for_$requestId"

                    // Reads from the previous back-stack entry, the screen that opened the
                    // chooser. If there is no such entry or no stored value, the title is empty.
                    val item = controller.previousBackStackEntry?.savedStateHandle
                        ?.get<SettingsItem.MultiChoiceData<*>>(dataKey)

                    item?.title.orEmpty()
                }

                "/live_interface" -> "Live tv interface"
                "/home_interface" -> "Home interface"
                "/vod_interface" -> "Vod interface"

                // Playlist
                "/playlist?uuid={uuid}" -> getString(R.string.my_playlist)
                "/playlist/{uuid}/info" -> getString(R.string.my_playlist)
                "/playlist/{id}/categories/{type}/" -> getString(R.string.my_playlist)

                // Account
                "/history" -> getString(R.string.history)
                "/cloud_sync" -> getString(R.string.cloud_sync)
                "/offers" -> getString(R.string.nextv_plus)

                else -> ""
            }
        )
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // super.onCreate has to run first, because NavHostFragment sets up navController there.
        super.onCreate(savedInstanceState)

        val navController = navController
        // "/" is the start destination's route, and null leaves the graph itself without a route.
        val graphBuilder = androidx.navigation.NavGraphBuilder(
            navController.navigatorProvider,
            "/",
            null
        )

        // A single FragmentNavigator is shared by every destination built below.
        val fragmentNavigator =
            graphBuilder.provider.getNavigator(androidx.navigation.fragment.FragmentNavigator::class.java)

        // Builds a fragment destination for a route, applies any argument setup, and adds it to
        // the graph. The default configure does nothing.
        fun addDestination(
            route: String,
            clazz: kotlin.reflect.KClass<out androidx.fragment.app.Fragment>,
            configure: androidx.navigation.fragment.FragmentNavigatorDestinationBuilder.() -> Unit = {}
        ) {
            val destination = androidx.navigation.fragment.FragmentNavigatorDestinationBuilder(
                fragmentNavigator,
                route,
                clazz
            )
            // configure has to run before the builder is handed to graphBuilder, which turns it
            // into a destination.
            destination.configure()
            graphBuilder.destination(destination)
        }


        addDestination("/", RootSettingsFragment::class)
        addDestination("/offers", OffersFragment::class)
        addDestination("/cloud_sync", CloudSyncFragment::class)

        addDestination("/vod_player_settings", VodPlayerSettingsFragment::class)
        addDestination("/live_player_settings", LiveTvPlayerSettingsFragment::class)
        addDestination("/live_interface", LiveTvInterfaceSettingsFragment::class)
        addDestination("/vod_interface", VodInterfaceSettingsFragment::class)
        addDestination("/home_interface", HomeInterfaceSettingsFragment::class)
        addDestination("/history", HistorySettingsFragment::class)

        // Typing the query argument lets NavController parse it; request_id stays a String.
        addDestination("/multi_choice?request_id={request_id}", MultiChoiceFragment::class) {
            argument("request_id") { type = androidx.navigation.NavType.StringType }
        }
        // live is parsed as a Boolean, so the value in the route has to be "true" or "false".
        addDestination("/afr?live={live}", AfrFragment::class) {
            argument("live") { type = androidx.navigation.NavType.BoolType }
        }


        addDestination("/playlist?uuid={uuid}", PlaylistSettingsFragment::class) {
            argument("uuid") { type = androidx.navigation.NavType.StringType }
        }

        // {id} is parsed as a Long here, while the playlist routes built around uuid take a
        // String, so callers must fill in the matching kind of value.
        addDestination("/playlist/{id}/live_categories", LiveCategoriesFragment::class) {
            argument("id") { type = androidx.navigation.NavType.LongType }
        }
        addDestination("/playlist/{id}/channels/{categoryId}", FilterChannelsFragment::class) {
            argument("id") { type = androidx.navigation.NavType.LongType }
            argument("categoryId") { type = androidx.navigation.NavType.LongType }
        }
        addDestination("/playlist/{id}/categories/{type}/", CategoriesSettingsFragment::class) {
            argument("id") { type = androidx.navigation.NavType.LongType }
            // The {type} segment is turned into Category.CategoryType by enum constant name.
            argument("type") { type = androidx.navigation.NavType.EnumType(app.media.model.Category.CategoryType::class.java) }
        }

        addDestination("/playlist/{uuid}/info", PlaylistDetailsFragment::class) {
            argument("uuid") { type = androidx.navigation.NavType.StringType }
        }

        // Until this assignment the controller has no destinations, so any navigation before it
        // would fail.
        navController.graph = graphBuilder.build()
    }
}
