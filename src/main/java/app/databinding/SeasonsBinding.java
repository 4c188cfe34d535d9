/*
 * Concrete binding for a seasons screen: a root ConstraintLayout with an image, a title and two
 * vertical grids for seasons and episodes. The constructor maps six slots, passes four views to
 * SeasonsBindingBase, clears the root's tag and registers itself. The binding has no variables, so
 * each pass only clears a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class SeasonsBinding extends SeasonsBindingBase {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids start at 1 because the root holds slot 0; five ids make the map size 6.
    sViewsWithIds.put(R.id.top, 1);
    sViewsWithIds.put(R.id.img, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.seasons, 4);
    sViewsWithIds.put(R.id.episodes, 5);
  }

  public long mDirtyFlags = -1;

  public SeasonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private SeasonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 5, 2, 4 and 3 line up with the episodes, img, seasons and title parameters of
    // SeasonsBindingBase.
    super(bindingComponent, root, (InspectableVerticalGridView) bindings[5],
        (ShapeableImageView) bindings[2], (InspectableVerticalGridView) bindings[4],
        (MaterialTextView) bindings[3]);
    // view with an id but without a field of its own
    ConstraintLayout top = (ConstraintLayout) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // This tag is what DataBindingUtil.getBinding reads to return the binding for the root.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending, so hasPendingBindings returns true until
        // executeBindings stores 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
