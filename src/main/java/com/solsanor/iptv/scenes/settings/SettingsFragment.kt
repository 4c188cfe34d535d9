/*
 * Shows settings in a dialog that hosts one child navigation fragment in R.id.navigationFragment
 * and copies the activity-scoped view model's title, subtitle and icon into its views. onCreate
 * builds the child, onResume attaches it and onPause removes it. Key presses on the dialog go to
 * SettingsBackKeyListener.
 */
package com.solsanor.iptv.scenes.settings

import android.app.Dialog
import android.os.Bundle
import androidx.activity.ComponentDialog
import androidx.fragment.app.activityViewModels
import com.solsanor.iptv.databinding.FragmentSettingsBinding
import com.solsanor.iptv.utils.BindingDialogFragment
import com.solsanor.iptv.utils.runOnMain
import com.studio.jplayflix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.media.model.Category
import app.media.model.Profile
import app.settings.SettingsBackKeyListener
import app.settings.SettingsViewModel

class SettingsFragment : BindingDialogFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var contentFragment: SettingsNavFragment? = null
    /**
     * Scoped to the host activity, so the activity and its other fragments share this same
     * instance.
     */
    private val viewModel: SettingsViewModel by activityViewModels()

    abstract class CategoryPaths {
        class PlaylistCategoryPaths : CategoryPaths() {
            companion object {
                /**
                 * A profile with id 5 gives "/playlist/5/categories/" followed by the type's
                 * toString and a trailing slash.
                 */
                fun categoryPath(profile: Profile, type: Category.CategoryType) = "/playlist/${profile.id}/categories/${type}/"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        contentFragment = null
    }

    // The nested content is detached while paused and attached again on resume.
    override fun onPause() {
        val fragmentManager = childFragmentManager
        val fragment = contentFragment ?: return
        // Removing only when added keeps a second pause from committing a removal of a detached
        // fragment.
        if (fragment.isAdded) {
            fragmentManager.beginTransaction().remove(fragment).commit()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        contentFragment?.let {
            if (!it.isAdded) {
                // The isAdded check stops a repeated resume from adding the same instance twice.
                childFragmentManager.beginTransaction().add(R.id.navigationFragment, it)
                    .commit()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Passing this fragment lets the listener act on the settings screen when keys reach
            // the dialog.
            setOnKeyListener(SettingsBackKeyListener(this@SettingsFragment))
        }
    }

    override fun FragmentSettingsBinding.onBindingCreated(dialog: ComponentDialog) {
        // A selected TextView is what lets a marquee-ellipsized title scroll.
        titleView.isSelected = true
    }

    override fun onScopeReady(scope: CoroutineScope) {
        viewModel.apply {
            // Flows are collected off the main thread and each value is posted back; binding may
            // be null once the view is gone.
            scope.launch(Dispatchers.Default) {
                titleFlow.collectLatest {
                    runOnMain { binding?.titleView?.text = it }
                }
            }
            scope.launch(Dispatchers.Default) {
                subtitleFlow.collectLatest {
                    runOnMain { binding?.subtitleView?.text = it }
                }
            }
            scope.launch(Dispatchers.Default) {
                counterFlow.collectLatest {
                    // counterFlow emits drawable resource ids, not counts.
                    runOnMain { binding?.iconView?.setImageResource(it) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One instance is created per fragment and reused across pause and resume; onDestroy
        // clears it.
        contentFragment = SettingsNavFragment()
    }
}
