package app.net

/** An image's web address, as the image loader is handed it (ImageInfoMapper maps it to its url). */
data class WebUrl(val url: String)
