/*
 * Wraps the generated view-binding inflate call as a plain function value, so the fragment's
 * binding can be built from an inflater, an optional parent and an attach flag.
 */
package com.solsanor.iptv.scenes.live_tv.fragments.add_multiple_channels

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solsanor.iptv.databinding.FragmentMultipleChannelSelectionBinding

object FragmentBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentMultipleChannelSelectionBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMultipleChannelSelectionBinding =
        FragmentMultipleChannelSelectionBinding.inflate(inflater, parent, attachToParent)
}
