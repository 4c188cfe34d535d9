/*
 * Base binding for a layout whose only bound view is a MaterialButton, kept as a final field set
 * once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBinding2 extends ViewDataBinding {
    public static final int layoutVersion = 0;
    public final MaterialButton button;

    public ButtonBinding2(Object obj, View view2, MaterialButton materialButton) {
        super(obj, view2, 0);
        this.button = materialButton;
    }
}
