package app.settings

import navigation.ViewState
import navigation.ViewStateScope

object SetArgumentTypeNine :
    Function1<ViewStateScope, Unit> {
    /**
     * Marks the argument as text.
     */
    override fun invoke(p1: ViewStateScope) {
        p1.builder.type = ViewState.text
    }
}
