package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for channel cards. It holds references to the card, the image and logo, a badge, a progress
 * bar, a thumbnail, the title and the subtitle.
 */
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
    // No observable fields are tracked, so the local field count is 0.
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

  /** Inflates profile_card, the channel card: image, logo, group badge, progress, catch-up icon and two lines (see DataBinderMapperImpl). */
  public static ChannelCardBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    return (ChannelCardBinding) inflateInternal(inflater,
        com.studio.jplayflix.R.layout.profile_card, root, attachToRoot, null);
  }
}
