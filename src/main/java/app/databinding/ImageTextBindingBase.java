/*
 * Base for bindings that expose one image view and one text view, both fixed at construction.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ImageTextBindingBase extends ViewDataBinding {

    public final AppCompatImageView imageView;
    public final MaterialTextView textView;

    /**
     * Takes the root first and the component last; ROOT_ID passes zero observable fields to
     * ViewDataBinding.
     */
    public ImageTextBindingBase(View root, AppCompatImageView imageView, MaterialTextView textView, Object bindingComponent) {
        super(bindingComponent, root, ROOT_ID);
        this.imageView = imageView;
        this.textView = textView;
    }
    public static final int ROOT_ID = 0;
}
