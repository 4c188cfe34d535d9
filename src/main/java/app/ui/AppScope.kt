package app.ui

import aj.g_2
import am.f0_2
import androidx.activity.s_2
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.x_2

/**
 * Coroutine context comes from scope, so work launched on AppScope shares that scope's lifetime
 * rather than a caller's.
 */
object AppScope : f0_2 {
    val scope: LifecycleCoroutineScopeImpl = s_2.T(x_2.J)

    override fun j(): g_2 = scope.d
}
