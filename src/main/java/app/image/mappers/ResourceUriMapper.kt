/*
 * Wraps a byte array in a ByteBuffer backed by that same array. It also rewrites a name-based
 * android.resource URI into its numeric-id form, returning null for other URIs.
 */
package app.image.mappers

import android.net.Uri
import coil.request.Options
import java.nio.ByteBuffer

internal class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {
    override fun map(data: ByteArray, options: Options): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}

internal class ResourceUriMapper : Mapper<Uri, Uri?> {
    override fun map(data: Uri, options: Options): Uri? {
        return if (data.scheme == "android.resource" && !data.authority.isNullOrBlank() && data.pathSegments.size == 2) {
            val authority = data.authority ?: ""
            val resources = options.context.packageManager.getResourcesForApplication(authority)
            val pathSegments = data.pathSegments
            val id = resources.getIdentifier(pathSegments[1], pathSegments[0], authority)
            // A name that resolves to nothing gives id 0, which throws IllegalStateException here
            // instead of returning null.
            check(id != 0) { "Invalid android.resource URI: $data"}
            Uri.parse("android.resource://$authority/$id")
        } else {
            null
        }
    }
}
