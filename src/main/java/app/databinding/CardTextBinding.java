/*
 * Base type that exposes a card, an enclosing FrameLayout and a text view of one layout. The
 * constructor only stores the views it is given, and the zero passed to the superclass means no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class CardTextBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final MaterialCardView card;

  public final FrameLayout root;

  public final MaterialTextView text;

  public CardTextBinding(Object _bindingComponent, View _root,
      MaterialCardView card, FrameLayout root, MaterialTextView text) {
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.root = root;
    this.text = text;
  }
}
