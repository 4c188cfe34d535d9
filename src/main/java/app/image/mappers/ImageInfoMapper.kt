/*
 * Coil mapper that hands Coil the WebUrl's url string as request data.
 */
package app.image.mappers

import coil.map.Mapper
import coil.request.Options
import app.net.WebUrl

internal class ImageInfoMapper: Mapper<WebUrl, String> {
    override fun map(data: WebUrl, options: Options): String {
        return data.url
    }
}
