package home

/**
 * The home side menu's items, top to bottom; plus and minus move the focus by that many items and
 * stop at either end.
 */
enum class MenuItemType {
    PreSettings, Search, Home, LiveTv, Catchup, Movies, TvShows, Settings, Account;

    operator fun plus(steps: Int): MenuItemType = entries[(ordinal + steps).coerceIn(entries.indices)]

    operator fun minus(steps: Int): MenuItemType = plus(-steps)
}
