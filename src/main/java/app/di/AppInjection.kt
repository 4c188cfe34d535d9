package app.di

import org.kodein.di.DI

/**
 * Holds the app's dependency graph, which every part reads its instances from.
 */
object AppInjection {
    lateinit var injection: DI

    fun getInstance(): AppInjection = this

    fun kodeinProvider(): DI = injection
}
