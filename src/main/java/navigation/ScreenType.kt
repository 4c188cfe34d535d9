package navigation

import app.nav.NavPath

/** The screens whose back stack entry keeps view models shared by the fragments shown over them. */
object ScreenType {
    /** The live TV screen, the root of the live TV fragments (grid, top frame, navigation). */
    typealias Root = NavPath.LiveTv
}
