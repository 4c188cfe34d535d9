package home

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The home menu: the drawer, the section shown and the item that has the focus. */
data class HomeState(
    val drawer: DrawerState = DrawerState(false),
    val selected: MenuItemType = MenuItemType.Home,
    val current: MenuItemType = MenuItemType.Home,
)

class HomeViewModel : ViewModel() {
    val state = MutableStateFlow(HomeState())
}
