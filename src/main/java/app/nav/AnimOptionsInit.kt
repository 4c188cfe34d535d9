/*
 * Sets fade-in and fade-out for forward and pop transitions; navigate applies it after the
 * caller's options, so it overrides their animations.
 */
package app.nav

import androidx.navigation.AnimBuilder

val AnimOptionsInit: AnimBuilder.() -> Unit = {
    enter = android.R.anim.fade_in
    exit = android.R.anim.fade_out
    popEnter = android.R.anim.fade_in
    popExit = android.R.anim.fade_out
}
