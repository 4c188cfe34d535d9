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
