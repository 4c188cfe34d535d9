/*
 * Wraps an existing th.b_2 request, forwarding every member to it except call, which reports the
 * kh.b_2 passed in here.
 */
package app.http

import aj.g_2
import wh.e0_2
import wh.j_2
import wh.r_2

class RequestDataDelegate(
    override val call: kh.b_2,
    private val delegate: th.b_2,
) : th.b_2 {
    override fun b(): j_2 = delegate.b()
    override val attributes: zh.b_2
        get() = delegate.attributes
    override val method: r_2
        get() = delegate.method
    override val url: e0_2
        get() = delegate.url
    override fun j(): g_2 = delegate.j()
}
