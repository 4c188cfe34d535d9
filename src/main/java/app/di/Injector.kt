package app.di

import org.kodein.di.LazyDelegate

/** The movie and guide resolvers look their collaborators up through this entry point. */
object Injector {
    inline fun <reified T : Any> inject(tag: Any? = null): LazyDelegate<T> = di.inject(tag)
}
