/*
 * Base for bindings that expose a single text view; its static inflate builds card_text_2 and
 * returns the binding the mapper creates for it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextOnlyBindingBase extends ViewDataBinding {

    public final MaterialTextView textView;

    public TextOnlyBindingBase(Object bindingComponent, View root, MaterialTextView textView) {
        // ROOT_ID supplies zero observable local fields.
        super(bindingComponent, root, ROOT_ID);
        this.textView = textView;
    }
    public static final int ROOT_ID = 0;

    /**
     * Inflates card_text_2; the mapper gives its concrete binding.
     */
    public static TextOnlyBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Throws ClassCastException if the mapped binding does not extend this class.
        return ((TextOnlyBindingBase) inflateInternal(inflater, com.studio.jplayflix.R.layout.card_text_2, root, attachToRoot, null));
    }
}
