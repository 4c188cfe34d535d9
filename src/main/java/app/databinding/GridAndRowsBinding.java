/*
 * Exposes two InspectableVerticalGridView instances and a FrameLayout named gridAndRows from one
 * layout. A static inflate serves callers that hold no binding yet. The constructor only stores
 * the views and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;

public abstract class GridAndRowsBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final InspectableVerticalGridView grid;

  public final FrameLayout gridAndRows;

  public final InspectableVerticalGridView groups;

  public GridAndRowsBinding(Object _bindingComponent, View _root,
      InspectableVerticalGridView grid, FrameLayout gridAndRows,
      InspectableVerticalGridView groups) {
    super(_bindingComponent, _root, 0);
    this.grid = grid;
    this.gridAndRows = gridAndRows;
    this.groups = groups;
  }

  /** Inflates fragment_vod_list, the layout this binding is made for (see DataBinderMapperImpl). */
  public static GridAndRowsBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    // inflateInternal hands the layout id to the data binding library. The cast assumes the
    // library maps this layout to a GridAndRowsBinding subclass, and a null binding component is
    // passed.
    return (GridAndRowsBinding) inflateInternal(inflater,
        com.studio.jplayflix.R.layout.fragment_vod_list, root, attachToRoot, null);
  }
}
