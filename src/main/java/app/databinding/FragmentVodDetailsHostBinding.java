/*
 * Gives typed access to the four views of the VOD details host layout: two background images, the
 * frame that hosts the details pages, and the loading card. inflate creates the root detached and
 * attaches it itself when asked, then hands it to bind. bind looks up each view by id and checks
 * none of them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.studio.jplayflix.R;

/**
 * Binding of fragment_vod_details_host: the poster and its blurred copy behind the details, the
 * host frame of the details pages and the loading card.
 */
public final class FragmentVodDetailsHostBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView background;

  public final ImageView blurredBackground;

  public final FrameLayout host;

  public final MaterialCardView loadingCard;

  private FragmentVodDetailsHostBinding(ConstraintLayout rootView, ImageView background,
      ImageView blurredBackground, FrameLayout host, MaterialCardView loadingCard) {
    this.rootView = rootView;
    this.background = background;
    this.blurredBackground = blurredBackground;
    this.host = host;
    this.loadingCard = loadingCard;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentVodDetailsHostBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachment off, so the binding always receives the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vod_details_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVodDetailsHostBinding bind(View rootView) {
    // No lookup is checked, so an id absent from the layout leaves that field null. A root that is
    // not a ConstraintLayout throws ClassCastException.
    return new FragmentVodDetailsHostBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.bg), rootView.findViewById(R.id.blurredBg),
        rootView.findViewById(R.id.host), rootView.findViewById(R.id.loadingCard));
  }
}
