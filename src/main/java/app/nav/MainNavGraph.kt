package app.nav

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.createGraph
import androidx.navigation.get
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import kotlin.reflect.KClass
import kotlin.reflect.full.findAnnotation

/**
 * The argument setups of each route, by argument name; a route missing here has no arguments.
 */
private val routeArguments: Map<KClass<out NavPath>, Map<String, NavArgumentBuilder.() -> Unit>> = mapOf(
    NavPath.SetupFilters::class to mapOf(
        "type" to BindClassLambda,
        "profileUUID" to SetStateKEmptyLambda,
        "dialog" to SetStateIFalseLambda,
    ),
    NavPath.SetupDownload::class to mapOf("await" to SetStateIFalseLambdaB),
    NavPath.LiveTv::class to mapOf(
        "resumeLatestChannel" to SetStateIFalseLambda,
        "channelId" to SetStateEFalseLambda,
        "categoryId" to SetStateEFalseLambdaB(),
        "profileId" to SetStateEFalseLambdaC(),
    ),
    NavPath.ChannelDetails::class to mapOf("channelId" to SetStateELambda, "groupId" to SetStateKTrueLambda),
    NavPath.Epg::class to mapOf("channelId" to SetStateELambdaB),
    NavPath.EpgPreview::class to mapOf("channelId" to SetStateELambdaC),
    NavPath.GroupDetails::class to mapOf("groupId" to SetStateKLambda, "type" to BindGroupDetailsLambda),
    NavPath.Groups::class to mapOf("channelId" to DefaultRequestConfig),
    NavPath.MultipleChannelSelection::class to mapOf("groupId" to NoStoreRequestConfig),
    NavPath.Actor::class to mapOf("actorId" to SetStateELambda),
    NavPath.Catchup::class to mapOf("channelId" to SetStateELambda),
    NavPath.Captions::class to mapOf("isLiveTv" to SetStateILambda),
    NavPath.VodPlayer::class to mapOf(
        "type" to BindClassLambdaB,
        "vodId" to SetStateELambda,
        "withPlayback" to SetStateIFalseLambda,
    ),
    NavPath.VodPreview::class to mapOf("vodId" to SetStateELambda, "type" to BindClassLambda),
    NavPath.VodDetails::class to mapOf("vodId" to SetStateELambda, "type" to BindClassLambdaB),
    NavPath.EpisodePreview::class to mapOf("episodeId" to SetStateELambda),
    NavPath.Input::class to mapOf("title" to SetStateBLambda),
)

/**
 * Builds the main graph from the NavDestination annotation of each NavPath subclass: the
 * annotation's path is the route and its fragment the destination, shown through the dialog
 * fragment navigator when dialog is set. The graph starts at splash_screen. The controller must
 * already hold both navigators, as a NavHostFragment's controller does once the host is created.
 */
fun NavController.createMainNavGraph(): NavGraph =
    createGraph(startDestination = NavPath.SplashScreenPath.pathText) {
        for (pathClass in NavPath::class.sealedSubclasses) {
            val destination = pathClass.findAnnotation<NavDestination>() ?: continue
            val arguments = routeArguments[pathClass].orEmpty()
            if (destination.dialog) {
                @Suppress("UNCHECKED_CAST")
                val fragment = destination.fragment as KClass<out DialogFragment>
                destination(
                    DialogFragmentNavigatorDestinationBuilder(
                        provider[DialogFragmentNavigator::class], destination.path, fragment
                    ).apply { arguments.forEach { (name, setup) -> argument(name, setup) } }
                )
            } else {
                @Suppress("UNCHECKED_CAST")
                val fragment = destination.fragment as KClass<out Fragment>
                destination(
                    FragmentNavigatorDestinationBuilder(
                        provider[FragmentNavigator::class], destination.path, fragment
                    ).apply { arguments.forEach { (name, setup) -> argument(name, setup) } }
                )
            }
        }
    }

/**
 * Sets the main graph on this controller, which then shows splash_screen.
 */
fun NavController.setMainNavGraph() {
    graph = createMainNavGraph()
}
