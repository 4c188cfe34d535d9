/*
 * Base binding for a layout with one MaterialTextView, kept in the final field text and set once
 * by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextFrameBinding extends ViewDataBinding {
    public final MaterialTextView text;

    public TextFrameBinding(Object obj, View view2, MaterialTextView materialTextView) {
        super(obj, view2, 0);
        this.text = materialTextView;
    }
}
