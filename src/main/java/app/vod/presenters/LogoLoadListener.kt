/*
 * Logs a Coil logo request as it runs: start and success at debug level, failure at error level
 * together with its cause, and nothing on cancel.
 */
package app.vod.presenters

import app.core.Logger2 as Logger
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class LogoLoadListener : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
        Logger.debug("LOADING LOGO ${request.data}")
    }
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        Logger.debug("LOADING LOGO ${request.data} success")
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        // Passes the throwable so the log keeps the failure's stack trace.
        Logger.error(message = "Loading logo ${request.data} failed", throwable = result.throwable)
    }

    override fun onCancel(request: ImageRequest) {

    }
}
