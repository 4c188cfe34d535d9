package app.nav

import w3.d0_2
import w3.f_2

/** Argument setup: type [d0_2.k], not nullable, default value "". */
object SetStateKEmptyLambda : Function1<f_2, Unit> {
    override fun invoke(builder: f_2) {
        // Marked non-null with an empty string default, so a value is always present.
        builder.a.a = d0_2.k as d0_2<Any?>
        builder.a.b = false
        builder.a("")
    }
}
