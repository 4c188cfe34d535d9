package app.settings

import app.media.model.Category
import navigation.ViewState
import navigation.ViewStateScope

object BindArgumentClass :
    Function1<ViewStateScope, Unit> {
    /**
     * Binds the argument to the Category.CategoryType class.
     */
    override fun invoke(p1: ViewStateScope) {
        p1.setType(ViewState.ClassState(Category.CategoryType::class.java))
    }
}
