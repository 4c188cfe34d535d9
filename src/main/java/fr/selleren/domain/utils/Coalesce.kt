package fr.selleren.domain.utils

/** The first of the values that is neither null nor blank, as the series adapter merges its fields. */
object Coalesce {
    fun v(vararg values: String?): String? = firstNotBlank(*values)

    @JvmName("vOf")
    fun v(values: Array<String?>): String? = firstNotBlank(*values)
}
