/*
 * Supplier that always returns false, used as the Focused fallback for list items.
 */
package app.tv.semantics

object ScrollFalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
