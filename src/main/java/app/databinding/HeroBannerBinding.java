/*
 * Binds the hero banner layout through a ten-slot array from mapBindings. Slot 0 is the root
 * ConstraintLayout; slots 1 to 9 come from sViewsWithIds. Six of these views become base fields.
 * The guideline, title holder and recycler wrapper are only cast, as a construction-time type
 * check. No variables or observables exist, so a rebind pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solsanor.iptv.ui.views.FadingImageView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class HeroBannerBinding extends HeroBannerBaseBinding {

  /**
   * Id-to-slot table; its slots run from 1 to 9, leaving slot 0 for the root and matching the
   * count of 10 below.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 so all bits are dirty until invalidateAll() sets it to 1.
   */
  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background, 1);
    sViewsWithIds.put(R.id.texts, 2);
    sViewsWithIds.put(R.id.maxBottom, 3);
    sViewsWithIds.put(R.id.titleHolder, 4);
    sViewsWithIds.put(R.id.logo, 5);
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.description, 7);
    sViewsWithIds.put(R.id.recyclerWrapper, 8);
    sViewsWithIds.put(R.id.fdp, 9);
  }

  public HeroBannerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // Ten slots: the root at 0 and the nine registered ids at 1 to 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, HeroBannerBinding.sViewsWithIds));
  }

  private HeroBannerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Slots follow the base parameter order, not slot order. For example, description comes from
    // slot 7 and fdp from slot 9, both before logo at slot 5.
    super(bindingComponent, root,
        (FadingImageView)bindings[1], (MaterialTextView)bindings[7], (RecyclerView)bindings[9], (AppCompatImageView)bindings[5],
        (ConstraintLayout)bindings[2], (MaterialTextView)bindings[6]);
    // Views without a field of their own, only checked for their type
    final Guideline maxBottom = (Guideline)bindings[3];
    final FrameLayout recyclerWrapper = (FrameLayout)bindings[8];
    final ConstraintLayout titleHolder = (ConstraintLayout)bindings[4];
    ((ConstraintLayout)bindings[0]).setTag(null);
    // Stores this binding under the R.id.dataBinding key; the plain tag on slot 0 was cleared just
    // before.
    root.setTag(R.id.dataBinding, this);
    // Last step, so requestRebind() sees every field assigned.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is written to views, so a pass only marks the binding clean.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction or invalidateAll until executeBindings next runs.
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
        // Returns false for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observables are registered with 0 local fields.
        return false;
    }
}
