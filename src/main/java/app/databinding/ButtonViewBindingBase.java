/*
 * Holds one MaterialButton reference for subclasses and registers no observable fields, as the 0
 * passed to ViewDataBinding shows.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonViewBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final MaterialButton button;

    static {
        DEFAULT_ID = 0;
    }

    public ButtonViewBindingBase(Object bindingComponent, View view, MaterialButton button) {
        super(bindingComponent, view, 0);
        this.button = button;
    }
}
