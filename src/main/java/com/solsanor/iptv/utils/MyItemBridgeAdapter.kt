package com.solsanor.iptv.utils

import android.annotation.SuppressLint
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import java.lang.ref.WeakReference

@SuppressLint("RestrictedApi")
class MyItemBridgeAdapter : ItemBridgeAdapter {

    /**
     * Weak, so it never keeps the adapter alive; get() may return null.
     */
    var adapterRef: WeakReference<ObjectAdapter>? = null

    constructor(adapter: ObjectAdapter?) : super(adapter)

    constructor()

    /**
     * A null or non-ArrayObjectAdapter argument fails the cast, so super.setAdapter is never
     * reached.
     */
    override fun setAdapter(adapter: ObjectAdapter?) {
        // Only ArrayObjectAdapter instances are expected here
        adapterRef = WeakReference(adapter as ArrayObjectAdapter)
        super.setAdapter(adapter)
    }
}
