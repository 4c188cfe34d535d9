/*
 * Builds the live TV interface settings screen as a list of rows (section headers, on/off toggles
 * and multi-choice pickers), each seeded from the current AppPreferences values. A flow mapped
 * from refreshSignal rebuilds that whole list, and a coroutine in the supplied scope collects each
 * list and passes it to the adapter on the main thread. Changes made on a row go back through
 * listener and setter objects, which are given the fragment and a lazy handle to the preferences.
 */
package com.solsanor.iptv.scenes.settings

import multichoice.settings.ItemCallbacks.Companion.DIFF_CALLBACK as SettingsItemDiff
import android.view.KeyEvent
import di.injection
import app.settings.SimpleSettingsFragment
import app.settings.value
import app.settings.item
import com.solsanor.iptv.scenes.settings.SettingsItem.MultiChoiceItem
import com.solsanor.iptv.scenes.settings.SettingsItem.HeaderItem as SettingsHeaderItem
import com.solsanor.iptv.scenes.settings.SettingsItem.ToggleItem
import com.solsanor.iptv.utils.runOnMain
import com.studio.jplayflix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import hh.KeyAction
import hh.Bind as KeyBinding
import org.kodein.di.instance
import app.core.AppPreferences
import timing.hideDelayChoices
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Holds no fields of its own, so nothing is shown until onScopeReady has been called with a scope.
 */
class LiveTvInterfaceSettingsFragment: SimpleSettingsFragment()
{
	override fun onScopeReady(scope:CoroutineScope)
	{
		super.onScopeReady(scope)

		// Resolved from the DI container through a delegate. Each rebuild reads initial row values
		// from it, so a rebuilt list reflects whatever the setters have stored since.
		val preferences: AppPreferences by injection.di.instance()
		// handed to the item callbacks, which read the preferences when they run
		val preferencesLazy = lazy { preferences }

		// rebuilds the whole list of rows each time a refresh is signalled
		val data = refreshSignal.mapLatest {
			// Builds one picker row for each KeyAction. The when below is an expression with no
			// else branch, so it must name every action, and a new action needs a label here
			// before the code compiles.
			val keyBindings = KeyAction.values().map { action ->
				val label = when(action) {
					KeyAction.ShowGrid -> getString(R.string.channels_grid)
					KeyAction.ShowNavigation -> getString(R.string.channels_categories_browser)
					KeyAction.ShowBanner -> getString(R.string.top_banner)
					KeyAction.ShowTimeLine -> getString(R.string.timeline)
					KeyAction.ShowDetails -> getString(R.string.channel_details)
					KeyAction.ChannelUp -> getString(R.string.channel_up)
					KeyAction.ChannelDown -> getString(R.string.channel_down)
					KeyAction.ShowEpg -> getString(R.string.epg)
				}

				// The choices are the five D-pad keys with the flag false, then the same five with
				// it true, then null, for eleven in all. The current selection is looked up by
				// action in keyMapping.entries.
				MultiChoiceItem(
					label, listOf(
						KeyBinding(KeyEvent.KEYCODE_DPAD_CENTER, false),
						KeyBinding(KeyEvent.KEYCODE_DPAD_UP, false),
						KeyBinding(KeyEvent.KEYCODE_DPAD_DOWN, false),
						KeyBinding(KeyEvent.KEYCODE_DPAD_LEFT, false),
						KeyBinding(KeyEvent.KEYCODE_DPAD_RIGHT, false),
						KeyBinding(KeyEvent.KEYCODE_DPAD_CENTER, true),
						KeyBinding(KeyEvent.KEYCODE_DPAD_UP, true),
						KeyBinding(KeyEvent.KEYCODE_DPAD_DOWN, true),
						KeyBinding(KeyEvent.KEYCODE_DPAD_LEFT, true),
						KeyBinding(KeyEvent.KEYCODE_DPAD_RIGHT, true),
						null
					).map { value(it) },
					value(preferences.liveTvPreferences.keyMapping.entries[action]),
					KeyBindingLabelFormatter(this),
					KeyBindingUpdateJob(action, preferencesLazy)
				)
			}

			// List order is screen order: each header comes directly before its group, and the
			// key-binding rows are spread in right after the key bindings header.
			listOf<SettingsItem>(
				SettingsHeaderItem(getString(R.string.display)),
				ToggleItem(false, getString(R.string.channels_and_groups), preferences.liveTvPreferences.useVerticalNav,
					onSet = UseVerticalNavToggleListener(this, preferencesLazy), info = VerticalNavLabel(this)),
				ToggleItem(false, getString(R.string.hide_channel_prefixes), preferences.liveTvPreferences.hideChannelPrefixes,
					SettingId.CatalogSetting.ZappingSetting.ZappingOption.HidePrefixes, HideChannelPrefixesToggleListener(this, preferencesLazy)),
				ToggleItem(false, getString(R.string.hide_subcategories), preferences.liveTvPreferences.hideSubCategories,
					onSet = HideSubCategoriesToggleListener(this, preferencesLazy)),
				SettingsHeaderItem(getString(R.string.key_bindings)),
				*keyBindings.toTypedArray(),
				SettingsHeaderItem(getString(R.string.channels_grid)),
				ToggleItem(false, getString(R.string.recently_watched), preferences.liveTvPreferences.gridPreferences.recentlyWatched,
					onSet = ChannelFlagFirstToggleListener(this, preferencesLazy)),
				ToggleItem(false, getString(R.string.my_watchlist), preferences.liveTvPreferences.gridPreferences.myWatchlist,
					onSet = ChannelFlagSecondToggleListener(this, preferencesLazy)),
				ToggleItem(false, getString(R.string.my_groups), preferences.liveTvPreferences.gridPreferences.myGroups,
					onSet = ChannelFlagThirdToggleListener(this, preferencesLazy)),
				ToggleItem(false, getString(R.string.categories), preferences.liveTvPreferences.gridPreferences.categories,
					onSet = ChannelFlagFourthToggleListener(this, preferencesLazy)),

				SettingsHeaderItem("Remote features"),
				MultiChoiceItem("Zapping delay", listOf(
					null,
					0.1.seconds,
					0.25.seconds,
					0.5.seconds,
					1.seconds,
					1.5.seconds,
					2.seconds
				).map { value(it) },
				value(preferences.liveTvPreferences.zappingDelay),
				{ it.item?.toString() ?: getString(R.string.disabled) }, {
					// The cast back to Duration? holds because every choice in this list is either
					// a Duration or null. The label lambda above shows the null choice as the
					// disabled string and any other choice through toString, for example 0.5
					// seconds as its Duration text.
					preferences.liveTvPreferences.zappingDelay = it.item as Duration?
				}, SettingId.CatalogSetting.ZappingSetting.ZappingOption.ZappingDelay),

				MultiChoiceItem(getString(R.string.auto_hide_live_interface),
					hideDelayChoices().map { value(it) }, value(preferences.liveTvPreferences.hideAfterInactivityDelay), HideInactivityDelayLabel(this), HideInactivityDelaySetter(preferencesLazy)),

				SettingsHeaderItem("Playlist isolation"),
				ToggleItem(false, getString(R.string.my_groups), preferences.liveTvPreferences.isolateGroups,
					SettingId.CatalogSetting.ZappingSetting.ZappingOption.IsolateGroups, IsolateGroupsToggleListener(this, preferencesLazy)),

				SettingsHeaderItem("Channel selection"),
				MultiChoiceItem(getString(R.string.hide_channels_on_click), hideDelayChoices().map { value(it) }, value(preferences.liveTvPreferences.hideAfterSelectionDelay), HideSelectionDelayLabel(this), HideSelectionDelaySetter(preferencesLazy), SettingId.CatalogSetting.ZappingSetting.ZappingOption.HideInterfaceAfterSelection)
			)
		}

		// Collection runs on Dispatchers.IO, so the mapLatest rebuild, including its getString
		// calls and preference reads, happens off the main thread. Through collectLatest, a newer
		// list cancels any handling of an older one that is still in progress.
		scope.launch(Dispatchers.IO) {
			data.collectLatest { items ->
				runOnMain {
					// The adapter is updated only inside runOnMain, and each new list is passed
					// together with the settings item diff callback.
					adapter.setItems(items, SettingsItemDiff)
				}
			}
		}
	}
}
