/*
 * Holds direct references to a check box, an icon image and a text label, all filled in by a
 * subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public abstract class CheckableItemBinding extends ViewDataBinding {

    public static final int NO_INCLUDE_ID = 0;
    public final MaterialCheckBox checkBox;
    public final AppCompatImageView icon;
    public final MaterialTextView label;

    public CheckableItemBinding(Object bindingComponent, View root, MaterialCheckBox checkBox, AppCompatImageView icon, MaterialTextView label) {
        // The third argument is ViewDataBinding's local field count, so zero means no observable
        // fields are watched.
        super(bindingComponent, root, NO_INCLUDE_ID);

        this.checkBox = checkBox;
        this.icon = icon;
        this.label = label;
    }
}
