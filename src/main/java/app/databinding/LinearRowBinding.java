/*
 * Base of a data-bound row: a title above a horizontal grid, inside a linear layout, with a static
 * inflate for the row layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solsanor.iptv.ui.InspectableHorizontalGridView;
import com.studio.jplayflix.R;

/**
 * Base of RowBinding: a row title over a horizontal grid, in a linear layout.
 */
public abstract class LinearRowBinding extends ViewDataBinding {
  public final InspectableHorizontalGridView grid;

  public final MaterialTextView rowTitle;

  public final LinearLayoutCompat rowLayout;

  public LinearRowBinding(Object bindingComponent, View root, InspectableHorizontalGridView grid,
      MaterialTextView rowTitle, LinearLayoutCompat rowLayout) {
    // The 0 means there are no observable fields to register.
    super(bindingComponent, root, 0);
    this.grid = grid;
    this.rowTitle = rowTitle;
    this.rowLayout = rowLayout;
  }

  public static LinearRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates R.layout.row through the data binding machinery with no binding
    // component. The cast holds only while that layout's generated binding extends this class.
    return (LinearRowBinding) inflateInternal(inflater, R.layout.row, root, attachToRoot, null);
  }
}
