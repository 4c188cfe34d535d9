/*
 * Replaces the adapter's rows, and ItemDiffCallback works out the changes.
 */
package com.solsanor.iptv.quick_actions

import app.captions.ItemDiffCallback

internal fun VodQuickActionsFragment.updateSourceGroups(merged: List<Any>) {
    adapter.setItems(merged, ItemDiffCallback())
}
