package app.di.platform

import kotlin.time.Duration.Companion.seconds

/**
 * All three limits are 20 seconds, passed as 20000 milliseconds.
 */
val HttpTimeoutConfig: oh.l0_2.b_2.() -> Unit = {
    this.f(20.seconds.inWholeMilliseconds)
    this.g(20.seconds.inWholeMilliseconds)
    this.e(20.seconds.inWholeMilliseconds)
}
