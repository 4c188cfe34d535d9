package app.cards

/**
 * The changed flags are kept and passed back, with bit 1 set, when the composable restarts.
 */
class PreviewWrapper(val changed: Int) : (g0.i_2, Int) -> Unit {
    override fun invoke(composer: g0.i_2, force: Int) {
        // restarts the composable with the caller's change flags
        CardPreview(composer, a0.f_2.G(changed or 1))
    }
}
