/*
 * Holds a static composition local of untyped value, which reads null wherever nothing provides
 * it.
 */
package app.settings

import androidx.compose.runtime.ProvidableCompositionLocal as StateHolder
import androidx.compose.runtime.staticCompositionLocalOf

object SharedStateHolder {
    @JvmField
    val state: StateHolder<Any?> = staticCompositionLocalOf({
        null
    })
}
