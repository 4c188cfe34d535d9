package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The card item (layout card_item): its label, which the category focus listener shows only while
 * the card has focus.
 */
public abstract class CardItemBinding extends ViewDataBinding {
  public final TextView text;

  public CardItemBinding(Object _bindingComponent, View _root, TextView text) {
    // No observed fields, so 0 is passed.
    super(_bindingComponent, _root, 0);
    this.text = text;
  }
}
