package com.solsanor.iptv.utils

import android.view.KeyEvent

/** True for the press (down) phase of a key, the one that acts; false for its release. */
val KeyEvent.isSelect: Boolean get() = action == KeyEvent.ACTION_DOWN
