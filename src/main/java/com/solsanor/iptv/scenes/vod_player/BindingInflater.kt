/*
 * Adapts the generated view-binding inflate call into a function value, so the vod player layout
 * can be inflated wherever a three-argument inflater function is expected.
 */
package com.solsanor.iptv.scenes.vod_player

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.VodPlayerBinding as FragmentVodPlayerBinding

/**
 * Inflates the [FragmentVodPlayerBinding] used by [VodPlayerFragment].
 */
object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentVodPlayerBinding {
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentVodPlayerBinding =
        FragmentVodPlayerBinding.inflate(inflater, group, attachToRoot)
}
