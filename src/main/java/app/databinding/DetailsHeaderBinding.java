/*
 * Base binding for the details header, holding final references to its action grid, description
 * card and text, a RecyclerView, a logo and two title texts. The static inflate builds it from a
 * layout through DataBindingUtil, which picks the binding class mapped to that layout and returns
 * it typed as this base.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solsanor.iptv.ui.InspectableHorizontalGridView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class DetailsHeaderBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final InspectableHorizontalGridView actionsGrid;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialCardView descriptionCard;

  @NonNull
  public final RecyclerView fdp;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialTextView originalName;

  @NonNull
  public final MaterialTextView title;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public DetailsHeaderBinding(Object _bindingComponent, View _root,
      InspectableHorizontalGridView actionsGrid, MaterialTextView description,
      MaterialCardView descriptionCard, RecyclerView fdp, AppCompatImageView logo,
      MaterialTextView originalName, MaterialTextView title) {
    // A local field count of zero, matching LOCAL_FIELD_COUNT, means no observable fields are
    // tracked.
    super(_bindingComponent, _root, 0);
    this.actionsGrid = actionsGrid;
    this.description = description;
    this.descriptionCard = descriptionCard;
    this.fdp = fdp;
    this.logo = logo;
    this.originalName = originalName;
    this.title = title;
  }

  /** Inflates the details header (details_2) and returns its binding. */
  public static DetailsHeaderBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    // This overload uses the default binding component. The result type is inferred from the
    // declared return, so a layout mapped to an unrelated class would fail here with a
    // ClassCastException.
    return androidx.databinding.DataBindingUtil.inflate(inflater,
        com.studio.jplayflix.R.layout.details_2, parent, attachToParent);
  }
}
