/*
 * An InspectableVerticalGridView subclass that can be inflated from XML, always uses default style
 * 0 and adds nothing.
 */
package com.solsanor.iptv.ui

import android.content.Context
import android.util.AttributeSet

class SettingsGridView(context: Context, attrs: AttributeSet?) :
    InspectableVerticalGridView(context, attrs, 0)
