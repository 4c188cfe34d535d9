/*
 * Typed access to a recommendation card's image and title, with a constraint layout as root.
 * inflate creates the view detached, attaches it only on request, and then hands it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.studio.jplayflix.R;

/** Binding of viewholder_recommendation. */
public final class ViewholderRecommendationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView title;

  private ViewholderRecommendationBinding(ConstraintLayout rootView, ImageView image, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewholderRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView below is called on it.
    View root = inflater.inflate(R.layout.viewholder_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewholderRecommendationBinding bind(View rootView) {
    // The image is looked up under R.id.img. Neither lookup is checked, so a missing id leaves its
    // field null rather than throwing.
    return new ViewholderRecommendationBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.img),
        rootView.findViewById(R.id.title));
  }
}
