/*
 * Wraps the generated view binding's inflate call as a function value that can be passed around.
 */
package com.solsanor.iptv.scenes.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.HomeMenuBaseBinding as FragmentHomeBinding

/**
 * Arguments pass through unchanged, so attachToParent decides whether the inflated root joins
 * viewGroup.
 */
internal val BindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding =
    { inflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean ->
        FragmentHomeBinding.inflate(inflater, viewGroup, attachToParent)
    }
