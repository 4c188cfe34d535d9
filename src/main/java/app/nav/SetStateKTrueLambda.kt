package app.nav

import w3.d0_2
import w3.f_2

/** Argument setup: type [d0_2.k], nullable. */
object SetStateKTrueLambda : Function1<f_2, Unit> {
    override fun invoke(builder: f_2) {
        // Only type and nullable are set, so no default is given here.
        builder.a.a = d0_2.k as d0_2<Any?>
        builder.a.b = true
    }
}
