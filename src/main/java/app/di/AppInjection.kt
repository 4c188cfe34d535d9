package app.di

import org.kodein.di.DIAware

/**
 * Holds the app's dependency graph, which every part reads its instances from.
 */
object AppInjection {
    lateinit var injection: DIAware
}
