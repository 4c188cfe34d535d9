package browse

/**
 * What the catch-up screen's key handling and panel animation act on: the categories panel (the
 * channel's days), the programme cards, or profiles, which that screen does not show.
 */
enum class CatchupMode {
    Categories,
    Cards,
    Profiles,
}
