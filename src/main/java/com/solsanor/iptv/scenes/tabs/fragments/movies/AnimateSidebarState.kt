/*
 * Moves the middle list and frame for sidebar focus: when focused they go right to 160 and 48, and
 * when unfocused both shift left by dist while the list also fades out.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

fun MoviesFragment.animateSidebarState(hasFocus: Boolean, dist: Float) {
    val hold = binding ?: return
    val translation = if (hasFocus) 48f else -dist
    hold.middleList.animate().apply {
        translationX(if (hasFocus) 160f else -dist)
        alpha(if (hasFocus) 1f else 0f)
    }.start()
    hold.frame.animate().translationX(translation).start()
}
