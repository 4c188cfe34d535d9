/*
 * Builds a kh.b_2 call whose request and response wrap the original's, point back to this call and
 * carry new response content.
 */
package app.http

import io.ktor.utils.io.e_2
import jh.a_2
import kh.b_2

class TransformedCall(
    call: a_2,
    content: e_2,
    original: b_2,
) : b_2(call) {
    init {
        d = RequestDataDelegate(
            this,
            original.c()
        )

        g = ResponseDelegate(
            this,
            content,
            original.d()
        )
    }
}
