/*
 * Applies a navigation column change to the vertical nav views. It toggles the back arrow, moves
 * focus to the active column unless hasFocusInColumn reports focus is already in one, and animates
 * all three columns to caller-supplied alpha and translationX targets.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.vertical

import android.view.View
import com.solsanor.iptv.scenes.live_tv.navigation.vertical.VerticalNavFragment.NavColumn
import app.databinding.ChannelsBaseBinding
import kotlin.jvm.internal.Ref

internal fun VerticalNavFragment.updateNavUi(
    binding: ChannelsBaseBinding,
    column: NavColumn,
    channelsAlpha: Ref.FloatRef,
    channelsTranslationX: Ref.FloatRef,
    categoriesAlpha: Ref.FloatRef,
    categoriesTranslationX: Ref.FloatRef,
    profilesAlpha: Ref.FloatRef,
    profilesTranslationX: Ref.FloatRef
) {
    // Show the back arrow only in the channels column
    binding.backArrow.visibility = if (column == NavColumn.Channels) View.VISIBLE else View.GONE

    // Update focus: move focus to active column
    if (!hasFocusInColumn()) {
        // Skipped when hasFocusInColumn() is true, leaving existing focus where it is.
        when (column) {
            NavColumn.Channels -> binding.channels.requestFocus()
            NavColumn.Categories -> binding.categories.requestFocus()
            NavColumn.Profiles -> binding.profiles.requestFocus()
        }
    }

    // Animate the columns to their new alpha and offset
    binding.channels
        .animate()
        .alpha(channelsAlpha.element)
        .translationX(channelsTranslationX.element)
        .start()

    // Like the channels animation, these start immediately and run in parallel. Calling animate()
    // again on a view cancels its running alpha and translationX animations before the new ones
    // begin.
    binding.categories
        .animate()
        .alpha(categoriesAlpha.element)
        .translationX(categoriesTranslationX.element)
        .start()

    binding.profiles
        .animate()
        .alpha(profilesAlpha.element)
        .translationX(profilesTranslationX.element)
        .start()
}
