package di

import app.di.AppInjection
import org.kodein.di.DI
import org.kodein.di.LazyDelegate
import org.kodein.di.instance

/** The app's dependency graph, as set up by [initInjection]. */
val injection: DI get() = AppInjection.injection

/** Builds the app's dependency graph from [init] and makes it the one every part reads from. */
fun initInjection(init: DI.MainBuilder.() -> Unit) {
    AppInjection.injection = DI { init() }
}

/** `val x: T by inject()`: the graph's instance of T (under [tag]), looked up on first use. */
inline fun <reified T : Any> inject(tag: Any? = null): LazyDelegate<T> = injection.instance(tag)

/** The graph's instance of T made by its factory from [arg]. */
inline fun <reified A : Any, reified T : Any> inject(tag: Any? = null, arg: A): LazyDelegate<T> =
    injection.instance(tag, arg)
