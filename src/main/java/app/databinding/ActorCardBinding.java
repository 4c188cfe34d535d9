/*
 * Wraps an inflated actor_card layout so callers reach its photo and its two text views through
 * typed fields. inflate always inflates the layout detached and then adds the root itself when
 * asked. bind looks up the three child views and throws as soon as one of them is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.studio.jplayflix.R;

/**
 * Binds actor_card: an actor's photo with the name and the role under it, in a card that is the
 * root.
 */
public final class ActorCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView titleView;

  private ActorCardBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull TextView nameView, @NonNull TextView titleView) {
    this.rootView = rootView;
    // cardView and rootView hold the same CardView, because the card is the layout's root.
    this.cardView = rootView;
    this.imageView = imageView;
    this.nameView = nameView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here because the addView below does it, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.actor_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActorCardBinding bind(@NonNull View rootView) {
    ImageView imageView = rootView.findViewById(R.id.imageView);
    TextView nameView = rootView.findViewById(R.id.nameView);
    TextView titleView = rootView.findViewById(R.id.titleView);
    if (imageView == null || nameView == null || titleView == null) {
      // Names the first missing view in lookup order: imageView, then nameView, then titleView.
      // With two missing, only the first is reported.
      String missing = imageView == null ? "imageView" : nameView == null ? "nameView" : "titleView";
      throw new NullPointerException("Missing required view with ID: " + missing);
    }
    // The cast requires the layout's root to be a CardView; any other root type throws
    // ClassCastException.
    return new ActorCardBinding((CardView) rootView, imageView, nameView, titleView);
  }
}
