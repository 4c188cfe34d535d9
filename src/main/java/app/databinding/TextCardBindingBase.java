/*
 * Base binding for a text card. It holds the root card and its text view as final fields and has a
 * static inflate that builds the text_card_2 layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public abstract class TextCardBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final MaterialTextView text;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public TextCardBindingBase(Object _bindingComponent, View _root,
      MaterialCardView rootCard, MaterialTextView text) {
    // There are no observable local fields, so zero is passed to ViewDataBinding.
    super(_bindingComponent, _root, 0);
    this.rootCard = rootCard;
    this.text = text;
  }

  /** Inflates text_card_2, the text card layout bound by a TextCardBindingBase. */
  public static TextCardBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The library looks up the binding class for the layout id; a null component is passed, and
    // the result is cast to this base.
    return (TextCardBindingBase) inflateInternal(inflater, R.layout.text_card_2, root, attachToRoot, null);
  }
}
