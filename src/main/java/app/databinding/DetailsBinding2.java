/*
 * Concrete binding for the details header layout. It maps the inflated view tree into an indexed
 * array once, hands seven of those views to DetailsHeaderBinding and registers itself on the root.
 * The layout has no variables or expressions, so its rebind cycle only sets and clears a dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solsanor.iptv.ui.InspectableHorizontalGridView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class DetailsBinding2 extends DetailsHeaderBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is reserved for the layout root, so ids are numbered from 1; the highest index is 10,
    // which is why the array size passed to mapBindings is 11.
    sViewsWithIds.put(R.id.titleHolder, 1);
    sViewsWithIds.put(R.id.logo, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.originalName, 4);
    sViewsWithIds.put(R.id.recyclerWrapper, 5);
    sViewsWithIds.put(R.id.fdp, 6);
    sViewsWithIds.put(R.id.descriptionCard, 7);
    sViewsWithIds.put(R.id.description, 8);
    sViewsWithIds.put(R.id.actions, 9);
    sViewsWithIds.put(R.id.arrow, 10);
  }

  public long mDirtyFlags = -1;

  public DetailsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private DetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameters, not the slot numbers: for example actionsGrid
    // comes from slot 9 (the actions id) and fdp from slot 6.
    super(bindingComponent, root, (InspectableHorizontalGridView) bindings[9],
        (MaterialTextView) bindings[8], (MaterialCardView) bindings[7],
        (RecyclerView) bindings[6], (AppCompatImageView) bindings[2],
        (MaterialTextView) bindings[4], (MaterialTextView) bindings[3]);
    // views with ids but without a field of their own
    ShapeableImageView arrow = (ShapeableImageView) bindings[10];
    FrameLayout recyclerWrapper = (FrameLayout) bindings[5];
    ConstraintLayout titleHolder = (ConstraintLayout) bindings[1];
    ((FrameLayout) bindings[0]).setTag(null);
    // Storing the binding under the dataBinding tag key lets DataBindingUtil.getBinding find it
    // from the root view later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a pass is pending; 1 here replaces the -1 start value, and
        // requestRebind then asks the base class for a binding pass.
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
      // There is nothing to write to the views, so clearing the flag is the whole pass, and
      // hasPendingBindings returns false afterwards.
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
