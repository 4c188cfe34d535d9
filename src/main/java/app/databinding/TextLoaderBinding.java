/*
 * Binds a layout with a text view and a linear progress loader under a root ConstraintLayout.
 * mapBindings fills three slots: 0 for the root, 1 for the text and 2 for the loader. The text
 * view goes to the TextBinding constructor. The loader is only cast as a type check. No variables
 * or observables exist, so executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class TextLoaderBinding extends TextBinding {

  /**
   * Id-to-slot table; slots 1 and 2 stay below the count of 3 passed in the constructor.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 so all bits read as dirty until invalidateAll() narrows the value to 1.
   */
  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text, 1);
    sViewsWithIds.put(R.id.loader, 2);
  }

  public TextLoaderBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // Three slots: the root plus the text and loader ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, TextLoaderBinding.sViewsWithIds));
  }

  private TextLoaderBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Slot 1 must hold a MaterialTextView, or the cast throws at construction.
    super(bindingComponent, root, (MaterialTextView)bindings[1]);
    // View without a field of its own, only checked for its type
    final LinearProgressIndicator loader = (LinearProgressIndicator)bindings[2];
    ((ConstraintLayout)bindings[0]).setTag(null);
    // Keyed tag for this binding, separate from the plain tag cleared on the root above.
    root.setTag(R.id.dataBinding, this);
    // Kept after the tagging so that the rebind it requests runs on a finished binding.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No expressions to apply, so a pass only clears the flags.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction or invalidateAll until the next pass.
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
    // No variables exist, so false is returned for every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
