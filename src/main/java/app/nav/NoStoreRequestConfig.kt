package app.nav

import w3.d0_2
import w3.f_2

/**
 * Mirrors DefaultRequestConfig but assigns d0_2.k instead of d0_2.e.
 */
object NoStoreRequestConfig : (f_2) -> Unit {
    // Sets the argument's type and marks it as non-nullable.
    override fun invoke(stateScope: f_2) {
        stateScope.a.a = d0_2.k as d0_2<Any>
        stateScope.a.b = false
    }
}
