/*
 * Wraps genre_item, whose root is the chip itself, so bind only casts the root and finds no
 * children; inflate adds the view to parent only when attachToParent is true.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.studio.jplayflix.R;

/** Binding of genre_item: one focusable genre chip, the root itself. */
public final class GenreItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView genre;

  private GenreItemBinding(TextView rootView) {
    this.rootView = rootView;
    // genre and the root are one TextView.
    this.genre = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static GenreItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.genre_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GenreItemBinding bind(View rootView) {
    return new GenreItemBinding((TextView) rootView);
  }
}
