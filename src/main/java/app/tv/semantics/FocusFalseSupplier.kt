/*
 * Supplier that always returns false, the fallback when Focused is absent.
 */
package app.tv.semantics

internal object FocusFalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
