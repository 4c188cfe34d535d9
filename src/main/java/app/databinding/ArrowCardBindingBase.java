/*
 * Holds typed references to the four views of an arrow card layout: a card, an image and two text
 * views. The fields are final, so they are fixed once a subclass constructor has passed in the
 * views it mapped.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ArrowCardBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ArrowCardBindingBase(Object _bindingComponent, View _root,
      MaterialCardView card, AppCompatImageView img, MaterialTextView subtitle,
      MaterialTextView title) {
    // The zero passed as the local field count matches LOCAL_FIELD_COUNT, so the binding observes
    // no fields.
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.img = img;
    this.subtitle = subtitle;
    this.title = title;
  }
}
