/*
 * Typed base for a data-bound layout holding a card, a scroll view and a text view. A subclass
 * passes the views it found in the inflated layout, and the constructor stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base of CardScrollTextBinding: a card, a scroll view and a text.
 */
public abstract class CardScrollTextBindingBase extends ViewDataBinding {
  public final MaterialCardView card;

  public final ScrollView scroll;

  public final MaterialTextView text;

  public CardScrollTextBindingBase(Object bindingComponent, View root, MaterialCardView card,
      ScrollView scroll, MaterialTextView text) {
    // The 0 tells ViewDataBinding there are no observable local fields to track.
    super(bindingComponent, root, 0);
    this.card = card;
    this.scroll = scroll;
    this.text = text;
  }
}
