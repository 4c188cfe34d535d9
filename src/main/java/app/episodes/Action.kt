/*
 * Holds one clickable row: its id, icon, label and suspending handler.
 */
package app.episodes

import app.media.model.Identifiable

data class Action(
    override val id: String,
    val drawableRes: Int,
    val name: String,
    val onClick: suspend () -> Unit,
) : Identifiable
