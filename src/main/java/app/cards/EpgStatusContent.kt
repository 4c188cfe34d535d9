/*
 * Chooses which EPG message a channel card shows. It collects the channel's programs flow into
 * held state, starting from an empty list. The state, the flow and a producer built by x2_2 are
 * passed to u0_2.c through a w2_2. One Program is then taken from the list, and its id selects the
 * auth-required, loading or not-found composable.
 */
package app.cards

import channels.ChannelItem
import app.session.l1_2
import app.session.u0_2
import app.session.w2_2
import app.session.x2_2
import kotlin.jvm.internal.Lambda
import media.Program

class EpgStatusContent(private val item: ChannelItem) : Lambda<Unit>(2), Function2<g0.i_2, Int, Unit> {
    override fun invoke(composer: g0.i_2, flags: Int) {
        if ((flags and 0xB) == 2 && composer.l()) {
            composer.q()
            return
        }
        // Collect the channel's program flow into remembered state
        val flow = item.programs
        val initial = emptyList<Program>()
        composer.c(-606625098)
        val context = aj.h_2.a
        val producer = x2_2(context, flow, null)
        composer.c(-1703169085)
        composer.c(-492369756)
        // A new holder is built from the empty list and stored only when the read value is the
        // g0.i_2.a_2.a sentinel. On later passes the stored holder is read back instead.
        var remembered = composer.e()
        if (remembered === g0.i_2.a_2.a) {
            remembered = androidx.activity.r_2.b0(initial)
            composer.t(remembered)
        }
        composer.x()
        val epgList = remembered as l1_2<*>
        u0_2.c(flow, context, w2_2(producer, epgList, null), composer)
        composer.x()
        composer.x()
        // epgList.value is cast to List<*> and the M0 result to Program?, so a list element that
        // is not a Program throws ClassCastException.
        val status = xi.x_2.M0(epgList.value as List<*>) as Program?
        if (status?.id == "auth") {
            composer.c(-676384590)
            EpgAuthRequired(composer, 0)
            composer.x()
        } else if (status?.id == "loading") {
            composer.c(-676384526)
            EpgLoading(composer, 0)
            composer.x()
        } else if (status?.id == "no_epg_found") {
            composer.c(-676384454)
            EpgNotFound(composer, 0)
            composer.x()
        } else {
            // A null status gives a null id, which matches none of the three strings, so it lands
            // here. Any other id does too, and both show EpgNotFound just like "no_epg_found".
            composer.c(-676384393)
            EpgNotFound(composer, 0)
            composer.x()
        }
    }
}
