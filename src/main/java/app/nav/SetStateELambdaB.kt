package app.nav

import w3.d0_2
import w3.f_2

/** Argument setup: type [d0_2.e], nothing else changed. */
object SetStateELambdaB : Function1<f_2, Unit> {
    override fun invoke(builder: f_2) {
        // Only the type is set; nullability and default stay as the builder had them.
        builder.a.a = d0_2.e as d0_2<Any?>
    }
}
