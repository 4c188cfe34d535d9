/*
 * View binding for simple_row that exposes the row's grid and its title view, storing the title in
 * two fields. Every inflate overload routes to the three-argument form, which inflates the layout
 * detached and attaches it only on request. bind checks both views and throws when one is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsanor.iptv.ui.InspectableHorizontalGridView;
import com.studio.jplayflix.R;

/**
 * Binds simple_row: a row title above a horizontal grid of cards, in a ConstraintLayout. Callers
 * name the row's one title view both {@code title} and {@code rowTitle}.
 */
public final class SimpleRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InspectableHorizontalGridView grid;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView rowTitle;

  private SimpleRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull InspectableHorizontalGridView grid, @NonNull TextView title) {
    this.rootView = rootView;
    this.grid = grid;
    this.title = title;
    // title and rowTitle point to the same TextView, the one found under R.id.rowTitle, so setting
    // text on either changes the single label.
    this.rowTitle = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout_ attributes produce no LayoutParams, so the caller
    // must set them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static SimpleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.simple_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleRowBinding bind(@NonNull View rootView) {
    InspectableHorizontalGridView grid = rootView.findViewById(R.id.grid);
    TextView title = rootView.findViewById(R.id.rowTitle);
    if (grid == null || title == null) {
      // The grid is checked first, so when both views are missing the message names grid.
      String missing = grid == null ? "grid" : "rowTitle";
      throw new NullPointerException("Missing required view with ID: " + missing);
    }
    return new SimpleRowBinding((ConstraintLayout) rootView, grid, title);
  }
}
