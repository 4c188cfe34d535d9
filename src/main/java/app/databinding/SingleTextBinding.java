/*
 * Base binding for a layout with a single MaterialTextView, kept as the final field text and set
 * once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class SingleTextBinding extends ViewDataBinding {
    public static final int layoutVersion = 0;
    public final MaterialTextView text;

    public SingleTextBinding(Object obj, View view2, MaterialTextView materialTextView) {
        super(obj, view2, 0);
        this.text = materialTextView;
    }
}
