/*
 * Inflates the filter screen's view binding as a function object, so it can be passed as
 * BindingFragment's bindingFactory; all three arguments are forwarded unchanged.
 */
package com.solsanor.iptv.scenes.create_profile.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ControlsBindingBase as FragmentFilterBinding

internal object FragmentFilterInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentFilterBinding {
	override fun invoke(
		inflater: LayoutInflater,
		viewGroup: ViewGroup?,
		attachToRoot: Boolean
	): FragmentFilterBinding {
		return FragmentFilterBinding.inflate(inflater, viewGroup, attachToRoot)
	}
}
