/*
 * Gives typed access to the feature_card views. inflate builds the view tree without attaching it,
 * adds it to parent only when attachToParent is true, and then hands it to bind, which casts the
 * root to CardView and finds the title by its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.studio.jplayflix.R;

/** Binding of feature_card: a focusable card (the root) with a title. */
public final class FeatureCardBinding implements ViewBinding {
  private final CardView rootView;

  public final CardView FeatureCard;

  public final TextView TvTitle;

  private FeatureCardBinding(CardView rootView, TextView tvTitle) {
    this.rootView = rootView;
    // FeatureCard is the same object as the root, so either field reaches the one card.
    this.FeatureCard = rootView;
    this.TvTitle = tvTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static FeatureCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.feature_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeatureCardBinding bind(View rootView) {
    return new FeatureCardBinding((CardView) rootView, rootView.findViewById(R.id.TvTitle));
  }
}
