/*
 * Abstract holder for a card and its two text views, fixed at construction; inflate returns the
 * concrete TitleSubtitleBinding for the same layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class TitleCardBinding extends ViewDataBinding {
  /** Inflates title_subtitle, a card holding a title above a subtitle, and binds it. */
  public static TitleCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is always the card itself, which TitleSubtitleBinding casts as
    // its slot 0; the view is added to parent afterwards only when asked.
    View root = inflater.inflate(com.studio.jplayflix.R.layout.title_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new TitleSubtitleBinding(null, root);
  }

  public final com.google.android.material.card.MaterialCardView card;

  public final com.google.android.material.textview.MaterialTextView subtitle;

  public final com.google.android.material.textview.MaterialTextView title;

  /**
   * Parameter order is card, subtitle, title; subclasses must pass views in that order.
   */
  public TitleCardBinding(Object _bindingComponent, View _root,
      com.google.android.material.card.MaterialCardView card,
      com.google.android.material.textview.MaterialTextView subtitle,
      com.google.android.material.textview.MaterialTextView title) {
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.subtitle = subtitle;
    this.title = title;
  }
}
