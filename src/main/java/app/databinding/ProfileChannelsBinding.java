/*
 * Binds the channel grid fragment layout: four mapped views, three grids and a divider, go to the
 * superclass, and as the layout has no variables a rebind only resets the dirty flag. The static
 * inflate builds the layout and this binding in one call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import com.studio.jplayflix.R;

public final class ProfileChannelsBinding extends ChannelListBindingBase {

  /** Inflates fragment_channels_grid and binds it. */
  public static ProfileChannelsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Uses the public two-argument constructor with a null component; the caller's attachToParent
    // goes directly to LayoutInflater.inflate.
    return new ProfileChannelsBinding(null, inflater.inflate(R.layout.fragment_channels_grid, parent, attachToParent));
  }
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.profiles, 1);
    sViewsWithIds.put(R.id.categories, 2);
    sViewsWithIds.put(R.id.divider, 3);
    // Five slots: the root at 0 and these four ids at 1 to 4.
    sViewsWithIds.put(R.id.channels, 4);
  }

  public long mDirtyFlags = -1L;

  public ProfileChannelsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ProfileChannelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameters: categories (slot 2), channels (slot 4), divider
    // (slot 3), then profiles (slot 1).
    super(bindingComponent, root
        , (com.solsanor.iptv.ui.InspectableHorizontalGridView) bindings[2]
        , (com.solsanor.iptv.ui.InspectableVerticalGridView) bindings[4]
        , (android.view.View) bindings[3]
        , (com.solsanor.iptv.ui.InspectableHorizontalGridView) bindings[1]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Last step, so the binding is only marked pending once every view and the root tag are set.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
