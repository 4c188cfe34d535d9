package com.solsanor.iptv.utils

// Request content with a fixed content type and an empty body.
class GoogleAuthEmptyBodyRequest : xh.a_2.a_3() {

    @JvmField
    val contentType: wh.c_2 = wh.c_2.a_2.c

    override fun b(): wh.c_2 = contentType

    /**
     * Returns a fresh zero-length array on each call; the request sends no body bytes.
     */
    override fun d(): ByteArray = ByteArray(0)
}
