/*
 * Turns a resource id into an android.resource URI under the context's own package, or null when
 * no resource has that id.
 */
package app.image.mappers

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.request.Options

internal class ResourceIdMapper : Mapper<Int, Uri?> {
    override fun map(data: Int, options: Options): Uri? {
        // An unknown id makes getResourceEntryName throw NotFoundException, which counts as no
        // resource.
        return if (with(options.context) { try { resources.getResourceEntryName(data) != null } catch (r: Resources.NotFoundException) { false } }) {
            Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://${options.context.packageName}/$data")
        } else {
            null
        }
    }
}
