package app.nav

import w3.d0_2
import w3.f_2

/**
 * Used as a configuration lambda for a non-nullable argument.
 */
object DefaultRequestConfig : (f_2) -> Unit {
    // Sets the argument's type and marks it as non-nullable.
    override fun invoke(stateScope: f_2) {
        // The unchecked cast widens the type so it fits the field.
        stateScope.a.a = d0_2.e as d0_2<Any>
        stateScope.a.b = false
    }
}
