package app.reflect

import app.nav.NavDestination

/**
 * Reads the route annotation ([NavDestination]) a route class carries, or null if it has none.
 */
object AnnotationLookup {
    fun find(type: Class<*>): NavDestination? = type.getAnnotation(NavDestination::class.java)

    fun firstAnnotation(type: Class<*>): NavDestination? = find(type)

    fun annotationOf(type: Class<*>): NavDestination? = find(type)
}
