/*
 * Abstract binding base for a channel info panel, holding nine views: a bottom button, text
 * labels, an icon RecyclerView, a cover, a logo and a progress bar. Subclasses resolve these views
 * and hand them to the constructor. The base passes 0 local fields, so it tracks no observables.
 * DEFAULT_VALUE is assigned in a static block and is therefore not a compile-time constant.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class ChannelInfoBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final MaterialButton bottomAction;

  public final MaterialTextView broadcastLabel;

  /**
   * RecyclerView for the channel's icon row; this base only holds the reference and sets no
   * adapter.
   */
  public final RecyclerView channelInfoIcons;

  public final ShapeableImageView cover;

  public final MaterialTextView description;

  public final AppCompatImageView logo;

  public final LinearProgressIndicator progress;

  public final MaterialTextView subtitle;

  public final MaterialTextView title;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Nine views follow root in the order bottomAction, broadcastLabel, channelInfoIcons, cover,
   * description, logo, progress, subtitle, title. That order is alphabetical, not layout order, so
   * subclasses must match it argument by argument.
   */
  public ChannelInfoBaseBinding(final Object bindingComponent, final View root, final MaterialButton bottomAction,
      final MaterialTextView broadcastLabel, final RecyclerView channelInfoIcons, final ShapeableImageView cover,
      final MaterialTextView description, final AppCompatImageView logo, final LinearProgressIndicator progress, final MaterialTextView subtitle,
      final MaterialTextView title) {
    super(bindingComponent, root, 0);
    this.bottomAction = bottomAction;
    this.broadcastLabel = broadcastLabel;
    this.channelInfoIcons = channelInfoIcons;
    this.cover = cover;
    this.description = description;
    this.logo = logo;
    this.progress = progress;
    this.subtitle = subtitle;
    this.title = title;
  }
}
