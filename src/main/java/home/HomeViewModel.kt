package home

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The home menu: the drawer, the section shown and the item that has the focus. */
data class HomeState(
    val drawer: DrawerState = DrawerState(false),
    val selected: MenuItemType = MenuItemType.Home,
    val current: MenuItemType = MenuItemType.Home,
)

class HomeViewModel : ViewModel() {
    val state = MutableStateFlow(HomeState())

    /** The menu's state, read as (drawer, selected section, focused item). */
    val menuState: StateFlow<HomeState> get() = state
}

/** Opens home's side menu, as a section does on Left at its first column (home's rows: MainFragment.onKey). */
fun Fragment.openHomeMenu() {
    val menu: HomeViewModel by activityViewModels()
    menu.state.value = menu.state.value.copy(drawer = DrawerState(true))
}
