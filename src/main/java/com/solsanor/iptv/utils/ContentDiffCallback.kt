package com.solsanor.iptv.utils

import androidx.leanback.widget.DiffCallback

/** List diffing for rows of plain values: the same rules as [itemDiffCallback]. */
val contentDiffCallback: DiffCallback<Any> get() = itemDiffCallback
