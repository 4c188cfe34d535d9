/*
 * Returns the item's id when the result holds a successful non-null value, otherwise null.
 */
package com.solsanor.iptv.scenes.vod_details

import app.media.model.SeriesItem as VodItem

object ContentIdMapper {
    operator fun invoke(result: Result<Any?>?): Long? {
        return (result?.getOrNull() as VodItem?)?.id
    }
}
