package app.settings

import navigation.ViewState
import navigation.ViewStateScope

object SetArgumentTypeFive :
    Function1<ViewStateScope, Unit> {
    /**
     * Marks the argument as a number.
     */
    override fun invoke(p1: ViewStateScope) {
        p1.builder.type = ViewState.number
    }
}
