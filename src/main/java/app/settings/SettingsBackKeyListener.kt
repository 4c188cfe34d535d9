/*
 * Handles Back for the settings dialog. On key-up, unless the current settings page reports
 * loading, it pops the settings content's back stack, and when that pop returns false it pops the
 * activity's navigation back stack instead. Other keys return false so the dialog handles them
 * itself.
 */
package app.settings

import android.content.DialogInterface
import android.view.KeyEvent
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.settings.SettingsFragment

class SettingsBackKeyListener(
    val settingsFragment: SettingsFragment,
) : DialogInterface.OnKeyListener {
    override fun onKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean =
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // The key-down half of Back is consumed without navigating; event must be non-null
                // here or this throws.
                if (event!!.action != KeyEvent.ACTION_DOWN) {
                    val navFragment = settingsFragment.contentFragment
                    // A null content fragment leaves Back unhandled; otherwise it is consumed,
                    // even while the page is loading.
                    navFragment?.let { nav ->
                        val simple = nav.childFragmentManager
                            .fragments
                            .filterIsInstance<SimpleSettingsFragment>()
                            .firstOrNull()
                        // Without a SimpleSettingsFragment child, the page counts as not loading.
                        val loading = simple?.isLoading() ?: false
                        if (!loading && !nav.backStack().popBack()) {
                            val legacy = settingsFragment.requireActivity() as LegacyActivity

                            val navigation = legacy
                                .navigation()
                            navigation.backStack().popBack()
                        }
                        true
                    } ?: false
                } else {
                    true
                }
            }

            else -> false
        }
}
