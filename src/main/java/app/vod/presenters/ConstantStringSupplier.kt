/*
 * Adapts a fixed string into a function that always returns it.
 */
package app.vod.presenters

class ConstantStringSupplier(private val value: String) : () -> String  {
    override fun invoke(): String = value
}
