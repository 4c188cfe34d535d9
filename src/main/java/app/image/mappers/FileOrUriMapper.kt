/*
 * Maps a Uri naming an absolute local path, with no scheme or the "file" scheme, to a File, and
 * returns null for anything else so other mappers can handle it. A second mapper parses plain
 * strings into Uri.
 */
package app.image.mappers

import android.net.Uri
import coil.request.Options
import java.io.File

internal class FileOrUriMapper : Mapper<Uri, File?> {
    override fun map(data: Uri, options: Options): File? {
        // Asset URIs also use the "file" scheme and an absolute path, so they have to be rejected
        // before the general check.
        val isAssetUri = data.scheme == "file" && data.pathSegments.firstOrNull() == "android_asset"
        // Only plain absolute file paths, with or without the "file" scheme, are mapped.
        return if (isAssetUri || !(data.scheme == null || data.scheme == "file") ||
            !(data.path ?: "").startsWith('/') || data.pathSegments.firstOrNull() == null
        ) {
            null
        } else {
            // The scheme is removed so toString gives a path rather than a "file:" URI string.
            val uri = if (data.scheme != null) {
                data.buildUpon().scheme(null).build()
            } else {
                data
            }
            File(uri.toString())
        }
    }
}

/**
 * Its Uri output matches the input type of the Uri mappers here, so a string can be mapped in two
 * steps.
 */
internal class StringUriMapper : Mapper<String, Uri> {
    override fun map(data: String, options: Options): Uri {
        return Uri.parse(data)
    }
}
