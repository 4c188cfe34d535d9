package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.OutlineTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for cards that have a cover image, a plain title and an outlined title.
 */
public abstract class OutlinedTitleCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final OutlineTextView outlineTitle;
    @NonNull
    public final MaterialTextView title;

    /**
     * Subclasses must pass the views in this order. Both text views are TextView subtypes, so a
     * swap may not fail to compile.
     */
    public OutlinedTitleCardBaseBinding(Object _bindingComponent, View _root, MaterialCardView cardView, AppCompatImageView coverImage, OutlineTextView outlineTitle, MaterialTextView title) {
        // No observable fields.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.outlineTitle = outlineTitle;
        this.title = title;
    }

    public static final int includeId = 0;
}
