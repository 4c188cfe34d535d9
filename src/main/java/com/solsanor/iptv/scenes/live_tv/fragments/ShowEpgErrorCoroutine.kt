/*
 * Wraps the error's message, possibly null, in an Error state and hands it to f1.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import com.solsanor.iptv.scenes.live_tv.fragments.EpgGridFragment.State.Error as b_2

class ShowEpgErrorCoroutine(
    private val fragment: EpgGridFragment,
    private val error: Throwable
) {
    fun run() {
        fragment.f1(b_2(error.message))
    }
}
