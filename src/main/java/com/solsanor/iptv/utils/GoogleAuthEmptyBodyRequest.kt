package com.solsanor.iptv.utils

// Request content with a fixed content type and an empty body.
class GoogleAuthEmptyBodyRequest : io.ktor.http.content.OutgoingContent.ByteArrayContent() {

    override val contentType: io.ktor.http.ContentType = io.ktor.http.ContentType.Application.Json

    /**
     * Returns a fresh zero-length array on each call; the request sends no body bytes.
     */
    override fun bytes(): ByteArray = ByteArray(0)
}
