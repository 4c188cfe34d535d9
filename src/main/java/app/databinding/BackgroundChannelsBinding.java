/*
 * Binds the channel-grid layout that has a background view: three horizontal grids go to the
 * superclass, while the background and divider are mapped but kept in no field. Without variables,
 * each rebind only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.studio.jplayflix.R;

public final class BackgroundChannelsBinding extends ChannelGridsBindingBase {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.background, 1);
    sViewsWithIds.put(R.id.profiles, 2);
    sViewsWithIds.put(R.id.categories, 3);
    sViewsWithIds.put(R.id.divider, 4);
    // Six slots in all: the root at 0 and these five ids at 1 to 5.
    sViewsWithIds.put(R.id.channels, 5);
  }

  public long mDirtyFlags = -1L;

  public BackgroundChannelsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private BackgroundChannelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is categories (slot 3), channels (slot 5), then profiles (slot 2), following
    // the superclass parameters rather than slot order; slots 1 and 4 are not passed.
    super(bindingComponent, root
        , (com.solsanor.iptv.ui.InspectableHorizontalGridView) bindings[3]
        , (com.solsanor.iptv.ui.InspectableHorizontalGridView) bindings[5]
        , (com.solsanor.iptv.ui.InspectableHorizontalGridView) bindings[2]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Setting 1 after construction keeps hasPendingBindings true until the scheduled
        // executeBindings runs.
        mDirtyFlags = 1L;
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
      mDirtyFlags = 0;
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
