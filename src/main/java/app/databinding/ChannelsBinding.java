/*
 * Binds the vertical navigation layout through a six-slot array from mapBindings. Slot 0 is the
 * root ConstraintLayout; slots 1 to 5 are dimmer, backArrow, categories, profiles and channels.
 * Four of these slots become base fields. dimmer is only cast, so its type is checked at
 * construction. No variables or observables exist, so executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.imageview.ShapeableImageView;
import com.studio.jplayflix.R;

public final class ChannelsBinding extends ChannelsBaseBinding {

  /**
   * Assigns each view id a slot in the mapBindings array. The highest slot, 5, must stay below the
   * count of 6 passed in the constructor.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, which reads as all dirty until invalidateAll() runs.
   */
  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dimmer, 1);
    sViewsWithIds.put(R.id.backArrow, 2);
    sViewsWithIds.put(R.id.categories, 3);
    sViewsWithIds.put(R.id.profiles, 4);
    sViewsWithIds.put(R.id.channels, 5);
  }

  public ChannelsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // Six slots: the root at 0 plus the five ids registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, ChannelsBinding.sViewsWithIds));
  }

  private ChannelsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Arguments follow the base parameter order backArrow, categories, channels, profiles, which
    // gives slots 2, 3, 5, 4. For example, channels comes from slot 5 even though profiles holds
    // slot 4.
    super(bindingComponent, root, (ShapeableImageView)bindings[2], (InspectableVerticalGridView)bindings[3],
        (InspectableVerticalGridView)bindings[5], (InspectableVerticalGridView)bindings[4]);
    // View without a field of its own, only checked for its type
    final View dimmer = (View)bindings[1];
    ((ConstraintLayout)bindings[0]).setTag(null);
    // Stores this binding under the R.id.dataBinding key, separate from the plain tag just cleared
    // on slot 0.
    root.setTag(R.id.dataBinding, this);
    // Runs after tagging, so requestRebind() sees a complete binding.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No expressions to apply, so executing only clears the flags.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Reports pending work from construction or invalidateAll until the next pass.
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 1;
    }
    this.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Inflates fragment_vertical_nav, the layout this binding maps.
     */
    public static ChannelsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes a null binding component, so the binding is built without a DataBindingComponent.
        return new ChannelsBinding(null, inflater.inflate(R.layout.fragment_vertical_nav, parent, attachToParent));
    }
}
