/*
 * Abstract binding for a card with a cover image, an outlined title and a plain title, stored from
 * subclass arguments with no observable fields. The static inflate goes through data binding with
 * no binding component and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.OutlineTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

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
     * Arguments must arrive as card, cover image, outline title, plain title; CoverCardBinding
     * passes slots 2, 4, 1 and 3 in that order.
     */
    public OutlinedTitleCardBaseBinding(Object _bindingComponent, View _root, MaterialCardView cardView, AppCompatImageView coverImage, OutlineTextView outlineTitle, MaterialTextView title) {
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.outlineTitle = outlineTitle;
        this.title = title;
    }

    public static final int includeId = 0;

    /** Inflates the cover card, the one layout bound by an OutlinedTitleCardBaseBinding. */
    public static OutlinedTitleCardBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // If the binding created for cover_card is not of this type, the cast throws
        // ClassCastException.
        return (OutlinedTitleCardBaseBinding) inflateInternal(inflater, R.layout.cover_card, root, attachToRoot, null);
    }
}
