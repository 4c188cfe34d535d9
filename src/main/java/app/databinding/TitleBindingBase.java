package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base class for layouts that expose one title text view.
 */
public abstract class TitleBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final MaterialTextView titleView;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * The 0 passed on means there are no observed fields. The title view comes from the subclass.
     */
    public TitleBindingBase(Object bindingComponent, View view, MaterialTextView titleView) {
        super(bindingComponent, view, 0);
        this.titleView = titleView;
    }
}
