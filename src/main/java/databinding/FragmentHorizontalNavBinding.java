/*
 * Wraps an inflated fragment_horizontal_nav layout so that callers reach its three horizontal
 * grids through fields rather than lookups. inflate creates the layout unattached and adds it to
 * parent only on request, then passes it to bind, the one place where the views are found by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;

import com.studio.jplayflix.R;

/**
 * Binding of fragment_horizontal_nav: the horizontal navigation's three rows, gridOne (which the
 * selection jobs call categories), gridTwo (channels) and gridThree (the playlists).
 */
public final class FragmentHorizontalNavBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final HorizontalGridView gridOne;

  public final HorizontalGridView gridTwo;

  public final HorizontalGridView gridThree;

  public final HorizontalGridView categories;

  public final HorizontalGridView channels;

  private FragmentHorizontalNavBinding(LinearLayout rootView, HorizontalGridView gridOne,
      HorizontalGridView gridTwo, HorizontalGridView gridThree) {
    this.rootView = rootView;
    this.gridOne = gridOne;
    this.gridTwo = gridTwo;
    this.gridThree = gridThree;
    // categories and channels are the same grid objects as gridOne and gridTwo, so an adapter or
    // focus change made through either name affects the same view.
    this.categories = gridOne;
    this.channels = gridTwo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentHorizontalNavBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_horizontal_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHorizontalNavBinding bind(View rootView) {
    // The root must be a LinearLayout or the cast throws, and findViewById gives null for an id
    // the layout lacks.
    return new FragmentHorizontalNavBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.gridOne), rootView.findViewById(R.id.gridTwo),
        rootView.findViewById(R.id.gridThree));
  }
}
