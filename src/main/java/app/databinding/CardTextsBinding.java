/*
 * Base binding for a card with a title and a subtitle text view. The constructor takes the card,
 * then the title, then the subtitle, and stores each as a final field for callers to use directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class CardTextsBinding extends ViewDataBinding {
    public static final int layoutVersion = 0;
    public final MaterialCardView card;
    public final MaterialTextView subtitle;
    public final MaterialTextView title;

    public CardTextsBinding(Object obj, View view2, MaterialCardView materialCardView, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        super(obj, view2, 0);
        this.card = materialCardView;
        this.title = materialTextView;
        this.subtitle = materialTextView2;
    }
}
