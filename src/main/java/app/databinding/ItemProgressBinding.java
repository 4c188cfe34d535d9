/*
 * Base of a data-bound progress card that exposes its card, image, logo, progress indicator, title
 * and subtitle views as final fields. A subclass passes the views it found in the inflated layout,
 * and the constructor stores each one once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base of CardBinding: a card with an image, a logo, a progress bar, a title and a subtitle.
 */
public abstract class ItemProgressBinding extends ViewDataBinding {
  public final MaterialCardView card;

  public final ShapeableImageView image;

  public final AppCompatImageView logo;

  public final LinearProgressIndicator progress;

  public final MaterialTextView subtitle;

  public final MaterialTextView title;

  public ItemProgressBinding(Object bindingComponent, View root, MaterialCardView card,
      ShapeableImageView image, AppCompatImageView logo, LinearProgressIndicator progress,
      MaterialTextView subtitle, MaterialTextView title) {
    // The trailing 0 is the number of observable local fields; this card has none to watch.
    super(bindingComponent, root, 0);
    this.card = card;
    this.image = image;
    this.logo = logo;
    this.progress = progress;
    this.subtitle = subtitle;
    this.title = title;
  }
}
