/*
 * Binds a layout whose root is itself the title MaterialTextView, with no id map and no variables;
 * a rebind only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.studio.jplayflix.R;

public final class TitleBinding extends TitleBinding3 {
  public long mDirtyFlags = -1L;

  public TitleBinding(DataBindingComponent bindingComponent, View root) {
    // One slot and a null id map: only the root, at slot 0, is mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.google.android.material.textview.MaterialTextView) bindings[0]
        );
    // Clears the root view's tag through the inherited title field, which super received from slot
    // 0.
    this.title.setTag(null);
    root.setTag(R.id.dataBinding, this);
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
