package app.settings

import navigation.ViewState
import navigation.ViewStateScope

object SetArgumentTypeTwo :
    Function1<ViewStateScope, Unit> {
    /**
     * Marks the argument as a flag.
     */
    override fun invoke(p1: ViewStateScope) {
        p1.builder.type = ViewState.flag
    }
}
