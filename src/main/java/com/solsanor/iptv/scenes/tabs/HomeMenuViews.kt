package com.solsanor.iptv.scenes.tabs

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.ui.resolveThemeAttribute
import app.databinding.HomeMenuBaseBinding
import com.google.android.material.textview.MaterialTextView
import com.solsanor.iptv.ui.views.HomeMenuItem
import com.studio.jplayflix.R

// The home menu's views under the names HomeFragment's menu setup gives them.

/** The "switch playlist" entry, at the top of the menu. */
internal val HomeMenuBaseBinding.searchMenu: HomeMenuItem get() = profileItem
internal val HomeMenuBaseBinding.preferencesMenu: HomeMenuItem get() = searchItem
internal val HomeMenuBaseBinding.logoutMenu: HomeMenuItem get() = homeItem
internal val HomeMenuBaseBinding.tvChannelsMenu: HomeMenuItem get() = tvItem
internal val HomeMenuBaseBinding.catchupMenu: HomeMenuItem get() = replayItem
internal val HomeMenuBaseBinding.moviesMenu: HomeMenuItem get() = moviesItem
internal val HomeMenuBaseBinding.tvShowsMenu: HomeMenuItem get() = seriesItem
internal val HomeMenuBaseBinding.settingsMenu: HomeMenuItem get() = settingsItem
internal val HomeMenuBaseBinding.ivGradientImage: View get() = gradientView
internal val HomeMenuBaseBinding.appVersion: MaterialTextView get() = appVersionText

/** The card shown for two seconds after a first Back press. */
internal val HomeMenuBaseBinding.loadingAnimation: View get() = customToast

/** The app's name above the menu items. */
internal val HomeMenuBaseBinding.itemLogo: TextView get() = ViewCompat.requireViewById(root, R.id.itemLogo)

/** A theme colour resolved against the given view's context. */
internal fun resolveThemeAttribute(context: android.content.Context, attr: Int): Int =
    context.resolveThemeAttribute(attr)
