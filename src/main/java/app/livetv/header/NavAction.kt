/*
 * Navigation events: focus a category, play a channel in a category, open a profile, stay idle, or
 * dismiss.
 */
package app.livetv.header

sealed interface NavAction {
	data class FocusCategory(val id: Long) : NavAction

	data class PlayChannel(val id: Long, val categoryId: Long) : NavAction

	data class Profile(val id: Long) : NavAction

	object Idle : NavAction

	object Dismiss : NavAction
}
