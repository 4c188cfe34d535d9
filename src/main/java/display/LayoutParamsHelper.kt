package display

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/** Writes window attributes that have no setter on older API levels. */
object LayoutParamsHelper {
    /** Asks the window for the display mode [modeId] (0 lets the system choose). */
    @RequiresApi(Build.VERSION_CODES.M)
    fun setAttributeValue(attributes: WindowManager.LayoutParams, modeId: Int) {
        attributes.preferredDisplayModeId = modeId
    }
}
