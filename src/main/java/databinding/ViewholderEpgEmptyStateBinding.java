/*
 * Exposes the empty-day row's two texts and its date button as fields. inflate creates the row
 * without attaching it, adds it to parent only when attachToParent is true, and bind then casts
 * the root and finds each child by its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.studio.jplayflix.R;

/**
 * Binding of viewholder_epg_empty_state: the catch-up list's row for a day without programmes,
 * with a button to choose a date.
 */
public final class ViewholderEpgEmptyStateBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView TvNoEpgFound;

  public final TextView TvEpgEmptySubtitle;

  public final Button BtnChooseDate;

  /**
   * Unlike the other bindings here, the root gets no public alias and is reached only through
   * getRoot.
   */
  private ViewholderEpgEmptyStateBinding(LinearLayout rootView, TextView tvNoEpgFound,
      TextView tvEpgEmptySubtitle, Button btnChooseDate) {
    this.rootView = rootView;
    this.TvNoEpgFound = tvNoEpgFound;
    this.TvEpgEmptySubtitle = tvEpgEmptySubtitle;
    this.BtnChooseDate = btnChooseDate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewholderEpgEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching, and attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.viewholder_epg_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewholderEpgEmptyStateBinding bind(View rootView) {
    return new ViewholderEpgEmptyStateBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.TvNoEpgFound), rootView.findViewById(R.id.TvEpgEmptySubtitle),
        rootView.findViewById(R.id.BtnChooseDate));
  }
}
