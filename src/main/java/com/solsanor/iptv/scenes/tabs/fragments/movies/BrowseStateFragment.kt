package com.solsanor.iptv.scenes.tabs.fragments.movies

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import app.series.SeriesCategoryAdapter
import app.databinding.GridPanelBaseBinding
import app.ui.tabbinding.TabContentBinder
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import com.solsanor.iptv.utils.BindingFragment
import com.studio.jplayflix.R
import home.DrawerState
import home.HomeState
import home.HomeViewModel
import home.openHomeMenu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A browse section of home (films, series): a side list of groups, the grid or rows of the
 * selected group, and the hero banner of the focused item. Each time the view starts, the section
 * gets the home menu's state, whether its side list holds the focus, the selected group and the
 * width of the side list.
 */
abstract class BrowseStateFragment : BindingFragment<GridPanelBaseBinding>(BrowseBindingInflater), View.OnKeyListener {

    private val homeViewModel: HomeViewModel by activityViewModels()

    /** Whether the side list of groups holds the focus. */
    val isListFocused = MutableStateFlow(false)

    /** The group selected in the side list; Home until another is picked. */
    val selectedGroup = MutableStateFlow<GroupItem>(GroupItem.SystemGroup(GroupItem.SystemGroup.SystemGroupKind.Home))

    /** The groups of the side list, one text card each. */
    val groupsAdapter = ArrayObjectAdapter(SeriesCategoryAdapter())

    /** Binds the focused item's content into the hero banner. */
    val heroPresenter = TabContentBinder()

    /** The binding while the view exists, null otherwise. */
    val gridBinding: GridPanelBaseBinding? get() = if (view != null) binding else null

    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
        gridBinding?.let { isListFocused.value = it.middleList.hasFocus() }
    }

    override fun GridPanelBaseBinding.onBindingCreated() {
        root.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        middleList.adapter = ItemBridgeAdapter(groupsAdapter)
        // Left from a row's first card goes back to the side list of groups (a row leaves that key unhandled).
        bottomList.setOnUnhandledKeyListener { it.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && it.action == KeyEvent.ACTION_DOWN && middleList.requestFocus() }
        // The group under the side list's selection becomes the selected group.
        middleList.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                if (position in 0 until groupsAdapter.size()) {
                    (groupsAdapter.get(position) as? GroupItem)?.let { selectedGroup.value = it }
                }
            }
        })
    }

    override fun onDestroyView() {
        gridBinding?.root?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
        super.onDestroyView()
    }

    final override fun launchRestartableJobs(scope: CoroutineScope) {
        launchRestartableJobs(
            scope,
            homeViewModel.state,
            isListFocused,
            selectedGroup,
            resources.getDimension(R.dimen.browse_groups_width),
        )
    }

    /**
     * Starts the section's jobs in [scope] (cancelled when the view stops): [menuState] is the home
     * menu's, [menuRequested] whether the side list asks to be shown, [headerOffset] its width.
     */
    abstract fun launchRestartableJobs(
        scope: CoroutineScope,
        menuState: Flow<HomeState>,
        menuRequested: Flow<Boolean>,
        selectedGroup: Flow<GroupItem>,
        headerOffset: Float,
    )

    /**
     * Left from the side list of groups, the section's first column, or with nothing of the section focused,
     * opens the home menu (on the press, as the grid's Left to the side list acts, so one press doesn't do both).
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT || event.action != KeyEvent.ACTION_DOWN) return false
        if (gridBinding?.let { it.middleList.hasFocus() || !it.root.hasFocus() } == false) return false
        openHomeMenu()
        return true
    }

    /** Shows the side list of groups (moved in and faded in), or hides it [headerOffset] to the left. */
    fun updateLateralMenu(show: Boolean, headerOffset: Float) {
        val binding = gridBinding ?: return
        binding.middleList.animate()
            .translationX(if (show) 0f else -headerOffset)
            .alpha(if (show) 1f else 0f)
            .start()
    }

    /** Moves the hero banner's texts by [offset]; any offset dims its background. */
    fun applyHeaderOffset(offset: Float) {
        val hero = gridBinding?.heroBanner ?: return
        hero.background.animate().alpha(if (offset != 0f) 0.35f else 1f).start()
        hero.texts.animate().translationX(offset).start()
    }

    private object BrowseBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> GridPanelBaseBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): GridPanelBaseBinding =
            DataBindingUtil.inflate(inflater, R.layout.home_browse, parent, attach)
    }
}

/** Whether the home menu's drawer is open, under the name the sections read. */
val DrawerState.isOpen: Boolean get() = open
