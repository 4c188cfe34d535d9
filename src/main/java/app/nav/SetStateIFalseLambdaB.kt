package app.nav

import w3.d0_2
import w3.f_2

/** Argument setup: type [d0_2.i], default value false. */
object SetStateIFalseLambdaB : Function1<f_2, Unit> {
    override fun invoke(builder: f_2) {
        // A false default is given, but nullability is left as the builder had it.
        builder.a.a = d0_2.i as d0_2<Any?>
        builder.a(false)
    }
}
