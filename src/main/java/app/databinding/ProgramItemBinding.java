/*
 * Exposes an image, a title, a description, a grid and a noSource text view of one layout. The
 * constructor only stores the views it receives and tracks no observable fields. The fields are
 * final and public, and each is set once per inflated view tree.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ProgramItemBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final MaterialTextView description;

  public final InspectableVerticalGridView grid;

  public final ShapeableImageView image;

  public final MaterialTextView noSource;

  public final MaterialTextView title;

  public ProgramItemBinding(Object _bindingComponent, View _root,
      MaterialTextView description, InspectableVerticalGridView grid, ShapeableImageView image,
      MaterialTextView noSource, MaterialTextView title) {
    super(_bindingComponent, _root, 0);
    this.description = description;
    this.grid = grid;
    this.image = image;
    this.noSource = noSource;
    this.title = title;
  }
}
