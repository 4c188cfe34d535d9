/*
 * An identifiable card entry holding a drawable resource, a label and a suspend click handler.
 */
package app.presenters2

import app.media.model.Identifiable

data class Action(
    override val id: Any,
    val drawableRes: Int,
    val name: String,
    val onClick: suspend () -> Unit
) : Identifiable
