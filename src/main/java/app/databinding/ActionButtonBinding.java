/*
 * Concrete binding for a layout whose one mapped view is the root MaterialButton. It binds no
 * variables or observables, so executeBindings only clears dirtyFlags. hasPendingBindings reads
 * true from construction until the first rebind pass has run.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.studio.jplayflix.R;

public final class ActionButtonBinding extends ActionButtonBaseBinding {

  /**
   * Starts at -1, all dirty, until invalidateAll() sets it to 1.
   */
  public long dirtyFlags = -1;

  public ActionButtonBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // mapBindings is asked for one slot with no ids, so slot 0 is the root itself. If the layout's
    // root is not a MaterialButton, the cast throws ClassCastException.
    super(bindingComponent, root,
        (MaterialButton)ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.button.setTag(null);
    // Stores this binding under the R.id.dataBinding key, a keyed tag kept apart from the plain
    // tag cleared above.
    root.setTag(R.id.dataBinding, this);
    // Runs after tagging, so requestRebind() sees a complete binding.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No expressions to apply, so a pass only marks the binding clean.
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
    // Returns false for every id, since this layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
