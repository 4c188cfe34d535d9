/*
 * Enumerates three tabs, whose ordinals follow declaration order from Profiles to Cards.
 */
package app.ui.vod

enum class VodTab {
    Profiles,
    Categories,
    Cards
}
