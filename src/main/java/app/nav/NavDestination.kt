package app.nav

import kotlin.reflect.KClass

/**
 * Runtime retention is required because NavPath reads the annotation by reflection; dialog marks
 * routes shown as dialogs.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class NavDestination(
    val path: String,
    val dialog: Boolean = false,
    val fragment: KClass<*>,
)

/**
 * The route template, for callers that read it as a call.
 */
fun NavDestination.path(): String = path

/**
 * The annotation under the name some callers give it.
 */
typealias MyNavPath = NavDestination
