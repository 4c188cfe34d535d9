/*
 * Actions that live TV key bindings can trigger.
 */
package hh

enum class KeyAction {
    ShowGrid,
    ShowNavigation,
    ShowBanner,
    ShowTimeLine,
    ShowDetails,
    ChannelUp,
    ChannelDown,
    ShowEpg,
}
