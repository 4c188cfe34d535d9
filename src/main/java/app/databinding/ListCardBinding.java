/*
 * Exposes seven views of a card layout, among them a RecyclerView list, a LinearProgressIndicator
 * and three text views, and inflates that layout on request. The constructor stores the views in
 * the order given and tracks no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class ListCardBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final MaterialCardView card;

  public final MaterialTextView title;

  public final AppCompatImageView icon;

  public final RecyclerView list;

  public final LinearProgressIndicator progress;

  public final MaterialTextView subtitle;

  public final MaterialTextView trailing;

  public ListCardBinding(Object _bindingComponent, View _root,
      MaterialCardView card, MaterialTextView title, AppCompatImageView icon, RecyclerView list,
      LinearProgressIndicator progress, MaterialTextView subtitle, MaterialTextView trailing) {
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.title = title;
    this.icon = icon;
    this.list = list;
    this.progress = progress;
    this.subtitle = subtitle;
    this.trailing = trailing;
  }

  /** Inflates viewholder_episode, the one layout this binding is generated for. */
  public static ListCardBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil.inflate infers its return type from this method, so the cast is implicit and
    // fails at runtime if the layout maps to another binding type. With attachToParent false, the
    // view comes back unattached but with layout parameters from the parent.
    return androidx.databinding.DataBindingUtil.inflate(inflater,
        com.studio.jplayflix.R.layout.viewholder_episode, parent, attachToParent);
  }
}
