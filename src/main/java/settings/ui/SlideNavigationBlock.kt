/*
 * Applies the slide animation set to navigation options built with it.
 */
package settings.ui

import androidx.navigation.NavOptionsBuilder

val SlideNavigationBlock: (NavOptionsBuilder) -> Unit = {
    it.anim(SlideAnimationsBuilder)
}
