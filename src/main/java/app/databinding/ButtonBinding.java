/*
 * Concrete binding whose root view is the MaterialButton it exposes. It holds no variables, so a
 * rebind pass just resets dirtyFlags to 0. Pending work is reported only between invalidateAll and
 * the next pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.studio.jplayflix.R;

public final class ButtonBinding extends ButtonBaseBinding {

  /**
   * Starts at -1, all dirty, until invalidateAll() runs.
   */
  public long dirtyFlags = -1;

  public ButtonBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // One slot and no id table, so slot 0 is the root. Casting slot 0 to MaterialButton throws if
    // the layout root has another type.
    super(bindingComponent, root,
        (MaterialButton)ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.button.setTag(null);
    // The binding is kept under the R.id.dataBinding key; the plain tag is cleared separately on
    // the line above.
    root.setTag(R.id.dataBinding, this);
    // Runs after tagging, so requestRebind() sees a complete binding.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // With no expressions, executing only clears the flag.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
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
    // No variables exist, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
