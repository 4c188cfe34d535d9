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
     * A null argument clears adapterRef; any ObjectAdapter is passed on to super.setAdapter.
     */
    override fun setAdapter(adapter: ObjectAdapter?) {
        // Any ObjectAdapter, including ArrayObjectAdapter, may be passed here
        adapterRef = adapter?.let { WeakReference(it) }
        super.setAdapter(adapter)
    }
}
