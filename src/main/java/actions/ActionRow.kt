package actions

/** A row of a screen's action list: clicking it runs [onAction]. */
class ActionRow(val onAction: () -> Unit)
