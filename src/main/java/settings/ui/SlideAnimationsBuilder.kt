/*
 * Sets slide animations for forward navigation and mirrored ones for back (pop) navigation.
 */
package settings.ui

import androidx.navigation.AnimBuilder
import com.studio.jplayflix.R

val SlideAnimationsBuilder: (AnimBuilder) -> Unit = {
    it.enter = R.anim.slide_in_from_right
    it.exit = R.anim.slide_out_to_left
    it.popEnter = R.anim.slide_in_from_left
    it.popExit = R.anim.slide_out_to_right
}
