/*
 * Holds a row's label text, icon image and ConstraintLayout as fields, and offers a static inflate
 * that creates the big_channel_card layout and returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class IconRowBinding extends ViewDataBinding {

    public static final int NO_INCLUDE_ID = 0;
    public final MaterialTextView labelText;
    public final AppCompatImageView iconImage;
    public final ConstraintLayout rootLayout;

    public IconRowBinding(Object bindingComponent, View root, MaterialTextView labelText, AppCompatImageView iconImage, ConstraintLayout rootLayout) {
        // The 0 passed on is ViewDataBinding's local field count, not an include id, despite the
        // constant's name.
        super(bindingComponent, root, NO_INCLUDE_ID);
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
    }

    /** Inflates the big channel card, the layout bound by an IconRowBinding (BigChannelCardBindingImpl). */
    public static IconRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast expects the binding built for big_channel_card to be an IconRowBinding; the
        // null argument selects the default binding component.
        return (IconRowBinding) inflateInternal(inflater, com.studio.jplayflix.R.layout.big_channel_card, root, attachToRoot, null);
    }
}
