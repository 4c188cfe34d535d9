package app.cards

object EdgeFadeDrawer : (y0.c_2) -> Unit {
    override fun invoke(drawScope: y0.c_2) {
        val brush = w0.n_2.a_2.a(listOf(w0.s_2(w0.s_2.f), w0.s_2(w0.s_2.b)))
        // draws the content, then the gradient rectangle over it
        drawScope.c0()
        // The gradient is painted after the content, so it covers the content instead of sitting
        // under it.
        y0.e_2.e(drawScope, brush, 0L, 0L, 0f, null, 6, 62)
    }
}
