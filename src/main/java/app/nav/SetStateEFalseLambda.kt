package app.nav

import w3.d0_2
import w3.f_2

/** Argument setup: type [d0_2.e], not nullable, default value -1. */
object SetStateEFalseLambda : Function1<f_2, Unit> {
    override fun invoke(builder: f_2) {
        // Type first, then non-null, then the -1 default, so every screen gets a value.
        builder.a.a = d0_2.e as d0_2<Any?>
        builder.a.b = false
        builder.a(-1)
    }
}
