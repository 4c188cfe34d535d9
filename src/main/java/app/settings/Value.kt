package app.settings

/** Wraps one choice of a multi-choice row, so a null choice can stand in the list too. */
fun value(item: Any?): ValueWrapper = ValueWrapper(item)

/** The wrapped choice. */
val ValueWrapper.item: Any? get() = value
