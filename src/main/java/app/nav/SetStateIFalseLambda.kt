package app.nav

import w3.d0_2
import w3.f_2

/** Argument setup: type [d0_2.i], not nullable, default value false. */
object SetStateIFalseLambda : Function1<f_2, Unit> {
    override fun invoke(builder: f_2) {
        // The false default comes after marking the argument non-null, so it is always present.
        builder.a.a = d0_2.i as d0_2<Any?>
        builder.a.b = false
        builder.a(false)
    }
}
