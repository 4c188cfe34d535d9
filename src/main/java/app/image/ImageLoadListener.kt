package app.image

/**
 * Told how an image load ended: [onLoaded] with the loaded image, or [onFailed].
 */
interface ImageLoadListener<T> {
    fun onLoaded(drawable: T)

    fun onFailed()
}
