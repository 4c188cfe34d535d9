package app.cards

import kotlin.jvm.internal.Lambda

internal object PlaceholderCardLambda : Lambda<Unit>(3), Function3<w.i_2, g0.i_2, Int, Unit> {
    override fun invoke(scope: w.i_2, composer: g0.i_2, flags: Int) {
        // Skip only when the changed bits report nothing new and the composer allows skipping.
        if ((flags and 0x51) == 16 && composer.l()) {
            composer.q()
        }
    }
}
