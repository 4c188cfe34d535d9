/*
 * Suspends to fetch the user status from the current premium value.
 */
package app.player

suspend fun ExoPlayerController.status() =
    premium.value.getUserStatus()
