/*
 * A ConstraintLayout subclass that can be inflated from XML, adds no behavior and always passes a
 * default style of 0.
 */
package com.solsanor.iptv.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

@SuppressLint("RestrictedApi")
open class FocusOrderConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0)
