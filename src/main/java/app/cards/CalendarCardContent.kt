package app.cards

import androidx.compose.ui.platform.b3_2
import androidx.compose.ui.platform.l1_2
import app.session.n2_2
import kotlin.jvm.internal.Lambda

internal object CalendarCardContent : Lambda<Unit>(3), Function3<w.i_2, g0.i_2, Int, Unit> {
    override fun invoke(scope: w.i_2, composer: g0.i_2, flags: Int) {
        // When the scope's change state is unknown (bits 0xE clear), it is computed here: 4 means
        // changed, 2 means unchanged.
        val flags2 = if ((flags and 0xE) == 0) flags or (if (composer.z(scope)) 4 else 2) else flags
        // With nothing changed and skipping allowed, the previous output is kept and no layout
        // node is emitted.
        if ((flags2 and 0x5B) == 18 && composer.l()) {
            composer.q()
            return
        }
        val modifierCompanion = r0.f_2.a_2.a
        // A weighted spacer above and below the box keeps the icon vertically centred in the
        // scope.
        zb.a_2.k(scope.b(true), composer, 0)
        val modifier = a0.f_2.m(
            scope.a(modifierCompanion, r0.a_2.a_3.k),
            z.h_2.a
        )
        val colorsLocal = e0.c0_2.a_5
        val bg = (composer.m(colorsLocal) as e0.b0_2).m()
        val boxModifier = androidx.activity.s_2.m(modifier, bg)
        // Inlined box layout that hosts the icon
        composer.c(733328855)
        val measurePolicy = w.e_2.d(r0.a_2.a_3.a, false, composer)
        composer.c(-1323940314)
        val density = composer.m(l1_2.e_4) as a2.c_2
        val layoutDirection = composer.m(l1_2.k_3) as a2.k_2
        val viewConfiguration = composer.m(l1_2.o_2) as b3_2
        val nodeFactory = j1.g_2.a_2.b_4
        val materializer = h1.l_2.a(boxModifier)
        // The box must be emitted into a composer whose applier builds layout nodes; anything else
        // aborts.
        if (composer.o() !is g0.d<*>) {
            a0.f_2.z()
        }
        composer.k()
        // A new node is created only while inserting; otherwise the existing node is reused.
        if (composer.h()) {
            composer.d(nodeFactory)
        } else {
            composer.s()
        }
        composer.n()
        // Measure policy, density, layout direction and view configuration are written into the
        // node before its children run.
        zb.a_2.z0(composer, measurePolicy, j1.g_2.a_2.e_4)
        zb.a_2.z0(composer, density, j1.g_2.a_2.d_3)
        zb.a_2.z0(composer, layoutDirection, j1.g_2.a_2.f)
        zb.a_2.z0(composer, viewConfiguration, j1.g_2.a_2.g)
        composer.f()
        materializer.invoke(n2_2(composer), composer, 0)
        composer.c(2058660585)
        // Icon is 56 units square with 8 padding, tinted with the theme colour; null leaves it
        // without a content description.
        e0.g0_2.a(
            l1.b_2.a(com.studio.jplayflix.R.drawable.ic_calendar, composer),
            null,
            zb.a_2.n0(w.f0_2.f(modifierCompanion, 56), 8),
            (composer.m(colorsLocal) as e0.b0_2).u(),
            composer, 440, 0
        )
        // These end calls close the groups opened above in reverse order; removing or reordering
        // one unbalances the composition.
        composer.x()
        composer.y()
        composer.x()
        composer.x()
        zb.a_2.k(scope.b(true), composer, 0)
    }
}
