package app.nav

import app.media.model.Category
import w3.d0_2
import w3.f_2

/** Argument setup: type bound to [Category.CategoryType]. */
object BindClassLambda : Function1<f_2, Unit> {
    override fun invoke(builder: f_2) {
        // The argument type is built from the Category.CategoryType class rather than a preset
        // d0_2 type.
        builder.b(d0_2.l_2(Category.CategoryType::class.java))
    }
}
