/*
 * Forwards each OkHttp call to the controller's callFactory, which is read anew on every request.
 */
package app.player

class MediaRequestInterceptor(private val player: ExoPlayerController) : okhttp3.Call.Factory {

  override fun newCall(request: okhttp3.Request): okhttp3.Call = player.callFactory.newCall(request)

}
