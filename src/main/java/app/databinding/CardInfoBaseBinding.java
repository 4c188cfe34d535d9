/*
 * Abstract binding base for a card showing one image and three text lines. It keeps these as final
 * fields and tracks no observable fields. DEFAULT_VALUE is set in a static block, so it is read at
 * run time rather than inlined.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class CardInfoBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final MaterialTextView caption;

  public final MaterialTextView subtitle;

  public final MaterialTextView title;

  public final ShapeableImageView image;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameters run image, caption, subtitle, title, which is not the field order, so a subclass
   * must pass its views in exactly this sequence.
   */
  public CardInfoBaseBinding(final Object bindingComponent, final View root, final ShapeableImageView image,
      final MaterialTextView caption, final MaterialTextView subtitle, final MaterialTextView title) {
    super(bindingComponent, root, 0);
    this.caption = caption;
    this.subtitle = subtitle;
    this.title = title;
    this.image = image;
  }
}
