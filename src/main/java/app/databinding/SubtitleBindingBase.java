/*
 * Keeps one MaterialTextView reference for subclass bindings, registers no observable fields, and
 * inflates a fixed layout through ViewDataBinding's own inflation path.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class SubtitleBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final MaterialTextView subtitleView;

    static {
        DEFAULT_ID = 0;
    }

    public SubtitleBindingBase(Object bindingComponent, View view, MaterialTextView subtitleView) {
        super(bindingComponent, view, 0);
        this.subtitleView = subtitleView;
    }

    /**
     * Inflates rating_card; the mapper gives its concrete binding.
     */
    public static SubtitleBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The cast fails with ClassCastException if the binding built for R.layout.rating_card is
        // not a SubtitleBindingBase subclass.
        return ((SubtitleBindingBase) inflateInternal(inflater, com.studio.jplayflix.R.layout.rating_card, root, attachToRoot, null));
    }
}
