/*
 * Supplies a fixed message for when the current item cannot seek.
 */
package app.player

object NotSeekableMessage : () -> String {

  override fun invoke(): String = "Current media item is not seekable"

}
