/*
 * Abstract binding holding an icon and two text views given by a subclass, with no observable
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class IconTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final MaterialTextView subtitleView;
    @NonNull
    public final MaterialTextView titleView;

    /**
     * Takes the title first, then the icon and subtitle, which is not the field order; subclasses
     * must pass views in this order.
     */
    public IconTextBaseBinding(Object _bindingComponent, View _root, MaterialTextView titleView, AppCompatImageView iconView, MaterialTextView subtitleView) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public static final int includeId = 0;
}
