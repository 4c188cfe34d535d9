/*
 * Concrete binding for a screen with three vertical grids, with the ids profiles, groups and
 * channels, inside a root ConstraintLayout. The constructor maps four slots, hands the grids to
 * ThreeGridBinding in channels, groups, profiles order and registers itself on the root. The
 * rebind methods only track one dirty flag.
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
import com.studio.jplayflix.R;

public final class ProfilesBinding extends ThreeGridBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // With the root at slot 0, the three grid ids take slots 1 to 3, which gives a map size of 4.
    sViewsWithIds.put(R.id.profiles, 1);
    sViewsWithIds.put(R.id.groups, 2);
    sViewsWithIds.put(R.id.channels, 3);
  }

  public long mDirtyFlags = -1;

  public ProfilesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ProfilesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (InspectableVerticalGridView) bindings[3],
        (InspectableVerticalGridView) bindings[2], (InspectableVerticalGridView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // This keyed tag is how DataBindingUtil.getBinding finds this binding from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This replaces the initial -1 with 1; both are nonzero, so hasPendingBindings stays true
        // until executeBindings sets the flag to zero.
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
