/*
 * Abstract binding holding an image, a card and a text view, all passed in by a subclass, with no
 * observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class CardTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final MaterialTextView textView;

    /**
     * Unlike the other bases, the root comes first and the binding component comes last, so
     * callers must follow this order.
     */
    public CardTextBaseBinding(View _root, AppCompatImageView imageView, MaterialCardView cardView, MaterialTextView textView, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.cardView = cardView;
        this.textView = textView;
    }

    public static final int includeId = 0;
}
