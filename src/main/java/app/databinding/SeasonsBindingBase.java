/*
 * Holds final references to a seasons screen's image, its title and its two vertical grids,
 * seasons and episodes. A subclass constructor fills them once from views it has already mapped.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class SeasonsBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final InspectableVerticalGridView episodes;

  @NonNull
  public final ShapeableImageView img;

  @NonNull
  public final InspectableVerticalGridView seasons;

  @NonNull
  public final MaterialTextView title;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public SeasonsBindingBase(Object _bindingComponent, View _root,
      InspectableVerticalGridView episodes, ShapeableImageView img,
      InspectableVerticalGridView seasons, MaterialTextView title) {
    // Passing zero as the local field count, as LOCAL_FIELD_COUNT records, means no observable
    // objects are tracked.
    super(_bindingComponent, _root, 0);
    this.episodes = episodes;
    this.img = img;
    this.seasons = seasons;
    this.title = title;
  }
}
