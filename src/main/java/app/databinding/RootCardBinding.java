/*
 * Concrete binding for a layout whose root is a MaterialCardView holding one text view with the id
 * root. Only that text view becomes a field, rootText in RootTextBindingBase. The card is mapped,
 * untagged and used to register this binding, and rebinding only toggles a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class RootCardBinding extends RootTextBindingBase {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root card, so the single id goes to slot 1 and the map size is 2.
    sViewsWithIds.put(R.id.root, 1);
  }

  public long mDirtyFlags = -1;

  public RootCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private RootCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialTextView) bindings[1]);
    ((MaterialCardView) bindings[0]).setTag(null);
    // This lets DataBindingUtil.getBinding return this object when it is given the root card.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // A nonzero value marks pending work; executeBindings sets it back to 0.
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
