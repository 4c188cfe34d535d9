package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for card layouts with a title and a subtitle.
 */
public abstract class TitleCardBinding extends ViewDataBinding {
  public final com.google.android.material.card.MaterialCardView card;

  public final com.google.android.material.textview.MaterialTextView subtitle;

  public final com.google.android.material.textview.MaterialTextView title;

  public TitleCardBinding(Object _bindingComponent, View _root,
      com.google.android.material.card.MaterialCardView card,
      com.google.android.material.textview.MaterialTextView subtitle,
      com.google.android.material.textview.MaterialTextView title) {
    // Zero local fields: no observables are watched.
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.subtitle = subtitle;
    this.title = title;
  }
}
