/*
 * Holds the eight views a channel card exposes, set once in the constructor and final afterwards;
 * inflate builds the profile card layout and wraps it in its concrete subclass, so callers get the
 * views without naming the binding class that made them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class ChannelCardBinding extends ViewDataBinding {
  public final MaterialCardView card;

  public final AppCompatImageView image;

  public final AppCompatImageView logo;

  public final AppCompatTextView badge;

  public final LinearProgressIndicator progress;

  public final ShapeableImageView thumbnail;

  public final MaterialTextView title;

  public final MaterialTextView subtitle;

  public ChannelCardBinding(Object _bindingComponent, View _root,
      MaterialCardView card, AppCompatImageView image, AppCompatImageView logo,
      AppCompatTextView badge, LinearProgressIndicator progress, ShapeableImageView thumbnail,
      MaterialTextView title, MaterialTextView subtitle) {
    // Passes zero observable local fields; the views are assigned directly below.
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.image = image;
    this.logo = logo;
    this.badge = badge;
    this.progress = progress;
    this.thumbnail = thumbnail;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Inflates a channel card: profile_card, whose binding (ProfileCardBinding) is the one channel
   * card with its own layout.
   */
  public static ChannelCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The component passed on is null, so the binding gets no DataBindingComponent.
    return new ProfileCardBinding(null, inflater.inflate(com.studio.jplayflix.R.layout.profile_card, parent, attachToParent));
  }
}
