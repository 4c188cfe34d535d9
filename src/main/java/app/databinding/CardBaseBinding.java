/*
 * Abstract binding that keeps one card view and declares no observable fields; subclasses such as
 * CheckCardBinding and ForegroundCardBinding supply the card from their slots.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;

    public CardBaseBinding(Object _bindingComponent, View _root, MaterialCardView cardView) {
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
    }
}
