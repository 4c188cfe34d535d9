/*
 * Supplies a purchase-update callback and static helpers. The helpers combine chain elements,
 * resolve a theme attribute from a view's context, register an entry before an annotation lookup,
 * and append two strings to a builder. None of them share state.
 */
package androidx.activity

import android.view.View
import billing.PurchasesUpdateCallback
import chain.CombinedElement
import chain.Element
import com.revenuecat.purchases.Purchases
import lookup.ListLookup
import registry.Registry
import registry.RegistryEntry
import theming.ThemeAttrs

class g_2 : PurchasesUpdateCallback {

    override fun onPurchasesUpdated(result: com.android.billingclient.api.e_2, purchases: List<*>) {
        (null as Purchases.Companion?)!!.a(result, purchases as ArrayList<*>)
    }

    companion object {
        @JvmStatic
        fun Element.a(other: Element): Element {
            // Empty is compared by identity, so combining with it returns the receiver without
            // wrapping it.
            return if (other !== Element.Empty) CombinedElement(this, other) else this
        }

        @JvmStatic
        fun b(view: View, s: String, i: Int): Int {
            // A view without a context fails with NullPointerException, and the message names s.
            val context = view.context ?: throw NullPointerException("$s must not be null")
            return ThemeAttrs.resolve(context, i)
        }

        @JvmStatic
        fun Registry.c(entry: RegistryEntry, cls: Class<*>): Any? {
            // The entry is added before the lookup runs, so it stays registered whatever the
            // lookup returns.
            add(entry)
            return ListLookup.firstOrNull(cls.kotlin.annotations)
        }

        @JvmStatic
        fun d(builder: StringBuilder, s: String, s1: String): String {
            // The returned string includes anything already in builder, not just s and s1.
            builder.append(s)
            builder.append(s1)
            return builder.toString()
        }

        @JvmStatic
        fun e(i: Int, i1: Int, cls: Class<*>) {
            throw NullPointerException()
        }
    }
}
