package menu

/** The catch-up screen's cards, as its card-list collectors name them. */
typealias MenuEntry = catchup.ReplayableChannel
