package com.solsanor.iptv.utils

import fr.selleren.domain.utils.hashId

/**
 * An id that depends only on [key], the same on every run (its FNV-1a hash), for rows that have no
 * stored id of their own.
 */
@JvmInline
value class StableId(val key: String) {
    val value: Long get() = key.hashId()
}
