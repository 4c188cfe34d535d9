/*
 * Base binding for an image card with a title. It holds the card, image and title views as final
 * fields and offers a static inflate that builds the concrete binding from a layout resource.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class CardImageTitleBinding extends ViewDataBinding {
    public static final int layoutVersion = 0;
    public final MaterialCardView card;
    public final AppCompatImageView image;
    public final MaterialTextView title;

    public CardImageTitleBinding(View view2, AppCompatImageView appCompatImageView, MaterialCardView materialCardView, MaterialTextView materialTextView, Object obj) {
        super(obj, view2, 0);
        this.card = materialCardView;
        this.image = appCompatImageView;
        this.title = materialTextView;
    }

  /** Inflates viewholder_recommendation, the image card with a title below (see DataBinderMapperImpl). */
  public static CardImageTitleBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    // inflateInternal returns the binding that the data binding mapper creates for this layout, so
    // the cast holds only while that layout maps to a subclass of this type.
    return (CardImageTitleBinding) inflateInternal(inflater,
        com.studio.jplayflix.R.layout.viewholder_recommendation, root, attachToRoot, null);
  }
}
