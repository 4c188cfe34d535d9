/*
 * Holds one MaterialTextView reference and inflates its layout through ViewDataBinding, returning
 * the binding typed as this base.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public abstract class TitleBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final MaterialTextView titleView;

    static {
        DEFAULT_ID = 0;
    }

    public TitleBindingBase(Object bindingComponent, View view, MaterialTextView titleView) {
        super(bindingComponent, view, 0);
        this.titleView = titleView;
    }

    /**
     * Inflates the arrow label layout (a title between two arrows), the one layout bound by a
     * TitleBindingBase.
     */
    public static TitleBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal passes null as the binding component; the cast throws ClassCastException
        // if the binding created for R.layout.arrow_label is of another type.
        return (TitleBindingBase) inflateInternal(inflater, R.layout.arrow_label, root, attachToRoot, null);
    }
}
