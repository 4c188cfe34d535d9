package app.player

/**
 * Every request is delegated to the controller's call factory, with no change.
 */
class MediaRequestInterceptor(private val player: ExoPlayerController) : nm.e_2.a_2 {

  override fun a(request: nm.x_2): sm.d = player.callFactory.a(request)

}
