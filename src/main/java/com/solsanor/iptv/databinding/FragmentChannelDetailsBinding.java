/*
 * Gives typed access to the channel details screen's views: the logo, the title, the action cards
 * and the rows grid. inflate creates the layout from fragment_channel_details and hands it to
 * bind, which looks each view up by id once and passes them all to the private constructor, so the
 * fields never change after construction.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.solsanor.iptv.ui.views.SimpleActionCard;
import com.studio.jplayflix.R;

/** Binding of fragment_channel_details: the channel's logo, name, action cards and rows grid. */
public final class FragmentChannelDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView logo;

  public final TextView title;

  public final SimpleActionCard primaryAction;

  public final SimpleActionCard secondaryAction;

  public final SimpleActionCard tertiaryAction;

  public final SimpleActionCard quaternaryAction;

  public final SimpleActionCard quinaryAction;

  /** The remove-from-history card: the quaternary action, shown only for a channel with history. */
  public final SimpleActionCard removeFromHistory;

  public final VerticalGridView grid;

  private FragmentChannelDetailsBinding(LinearLayout rootView, ImageView logo, TextView title,
      SimpleActionCard primaryAction, SimpleActionCard secondaryAction,
      SimpleActionCard tertiaryAction, SimpleActionCard quaternaryAction,
      SimpleActionCard quinaryAction, SimpleActionCard removeFromHistory, VerticalGridView grid) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
    this.tertiaryAction = tertiaryAction;
    this.quaternaryAction = quaternaryAction;
    this.quinaryAction = quinaryAction;
    this.removeFromHistory = removeFromHistory;
    this.grid = grid;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes false to the inflater so parent is used only for layout parameters, then adds the view
   * itself when attachToParent is set; that branch requires parent to be non-null.
   */
  public static FragmentChannelDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_channel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChannelDetailsBinding bind(View rootView) {
    // removeFromHistory is looked up with the same id as quaternaryAction, so both fields hold one
    // SimpleActionCard and any change made through one shows through the other. The root is cast
    // to LinearLayout.
    return new FragmentChannelDetailsBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.logo), rootView.findViewById(R.id.title),
        rootView.findViewById(R.id.primaryAction), rootView.findViewById(R.id.secondaryAction),
        rootView.findViewById(R.id.tertiaryAction), rootView.findViewById(R.id.quaternaryAction),
        rootView.findViewById(R.id.quinaryAction), rootView.findViewById(R.id.quaternaryAction),
        rootView.findViewById(R.id.grid));
  }
}
