/*
 * Exposes a poster card's cover image, card view, root ConstraintLayout, title and body text as
 * fields, and offers a static inflate that creates the poster_card layout and returns its binding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class PosterCardBinding extends ViewDataBinding {

    public static final int NO_INCLUDE_ID = 0;
    public final AppCompatImageView cover;
    public final MaterialCardView card;
    /**
     * This field is filled from the rootLayout argument; the constructor's root parameter goes
     * only to the superclass.
     */
    public final ConstraintLayout root;
    public final MaterialTextView text;
    public final MaterialTextView title;

    public PosterCardBinding(Object bindingComponent, View root, AppCompatImageView cover, MaterialCardView card, ConstraintLayout rootLayout, MaterialTextView text, MaterialTextView title) {
        super(bindingComponent, root, NO_INCLUDE_ID);
        this.cover = cover;
        this.card = card;
        this.root = rootLayout;
        this.text = text;
        this.title = title;
    }

    /** Inflates poster_card, the layout bound by a PosterCardBinding. */
    public static PosterCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The cast holds only while poster_card's binding class extends PosterCardBinding; the
        // null argument selects the default binding component.
        return (PosterCardBinding) inflateInternal(inflater, com.studio.jplayflix.R.layout.poster_card, root, attachToRoot, null);
    }
}
