/*
 * Holds final references to the views of an episode layout: a title, a duration text, an image, a
 * circular progress indicator and a vertical grid named episodes. All five are assigned once in
 * the constructor from views a subclass has already looked up.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class EpisodeBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final MaterialTextView duration;

  @NonNull
  public final InspectableVerticalGridView episodes;

  @NonNull
  public final ShapeableImageView img;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialTextView title;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public EpisodeBindingBase(Object _bindingComponent, View _root,
      MaterialTextView duration, InspectableVerticalGridView episodes, ShapeableImageView img,
      CircularProgressIndicator progress, MaterialTextView title) {
    // Passing zero local fields tells ViewDataBinding there are no observable objects to watch,
    // which matches LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.duration = duration;
    this.episodes = episodes;
    this.img = img;
    this.progress = progress;
    this.title = title;
  }
}
