package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextOnlyBindingBase extends ViewDataBinding {

    public final MaterialTextView textView;

    public TextOnlyBindingBase(Object bindingComponent, View root, MaterialTextView textView) {
        // ROOT_ID is 0 for this base, so the layout has no bound child objects.
        super(bindingComponent, root, ROOT_ID);
        this.textView = textView;
    }
    public static final int ROOT_ID = 0;
}
