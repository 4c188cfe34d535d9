/*
 * Base for a binding that exposes one text view, with an inflate helper for viewholder_text that
 * returns the concrete binding built by the mapper.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public abstract class TextViewHolderBindingBase extends ViewDataBinding {

    public final MaterialTextView textView;

    public TextViewHolderBindingBase(Object bindingComponent, View root, MaterialTextView textView) {
        // Passes zero as the observable local field count.
        super(bindingComponent, root, 0);
        this.textView = textView;
    }
    public static TextViewHolderBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the mapper value itself is not used here
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // inflateInternal with a null component inflates the layout through the data binding
        // library, and the result is cast to this base type.
        return ((TextViewHolderBindingBase) inflateInternal(inflater, R.layout.viewholder_text, root, attachToRoot, null));
    }
}
