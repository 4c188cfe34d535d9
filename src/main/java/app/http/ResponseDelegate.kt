/*
 * Wraps an existing uh.c_2 response so it reports a given call and content channel, forwarding the
 * other members to origin.
 */
package app.http

import aj.g_2
import bi.b_2
import io.ktor.utils.io.e_2
import io.ktor.utils.io.l_2
import wh.j_2
import wh.s_2
import wh.t_2

class ResponseDelegate(
    val call: kh.b_2,
    content: e_2,
    val origin: uh.c_2,
): uh.c_2() {
    val content: l_2 = content

    override fun b(): j_2 = origin.b()

    override fun c(): kh.b_2 = call

    override fun d(): l_2 = content

    override fun e(): b_2 = origin.e()

    override fun f(): b_2 = origin.f()

    override fun g(): t_2 = origin.g()

    override fun h(): s_2 = origin.h()

    override fun j(): g_2 = callContext

    /**
     * Captured from origin.j() once, when this object is built.
     */
    val callContext = origin.j()
}
