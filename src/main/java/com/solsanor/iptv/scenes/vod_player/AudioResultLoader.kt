/*
 * For each emitted value, runs AudioResultReader inside runSafely; the value itself is ignored.
 */
package com.solsanor.iptv.scenes.vod_player

import com.solsanor.iptv.utils.runSafely

internal class AudioResultLoader(
    private val fragment: VodPlayerFragment,
) : suspend (String) -> Unit {
    override suspend operator fun invoke(value: String) {
        runSafely {
            AudioResultReader(fragment)()
        }
    }
}
