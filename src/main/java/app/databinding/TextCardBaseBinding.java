/*
 * Abstract binding for a card with an image, a title text and a body text, stored from subclass
 * arguments with no observable fields. Its inflate builds the named card layout and always returns
 * a NamedCardBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class TextCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final MaterialTextView textView;
    @NonNull
    public final MaterialTextView titleText;

    /**
     * Argument order is card, image, title, text; NamedCardBinding passes slots 1, 3, 4 and 2 to
     * match.
     */
    public TextCardBaseBinding(Object _bindingComponent, View _root, MaterialCardView cardView, AppCompatImageView imageView, MaterialTextView titleText, MaterialTextView textView) {
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.textView = textView;
    }

    public static final int includeId = 0;

    /** Inflates named_card, the card with an image, a title and a text, and binds it. */
    public static TextCardBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The binding is built directly rather than through inflateInternal, so no binding
        // component is used.
        return new NamedCardBinding(null,
            inflater.inflate(com.studio.jplayflix.R.layout.named_card, parent, attachToParent));
    }
}
