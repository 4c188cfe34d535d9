/*
 * Exposes the zapping layout's generated binding inflate as a stateless function object, so it can
 * be passed wherever an inflate function of this shape is expected.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.PlayerZappingLayoutBinding

object LiveTvInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> PlayerZappingLayoutBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean,
    ): PlayerZappingLayoutBinding {
        return PlayerZappingLayoutBinding.inflate(
            inflater,
            container,
            attach
        )
    }
}
