package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.studio.jplayflix.R;

/**
 * Binding whose layout is a single button used as its own root.
 */
public final class ActionButtonBinding extends ActionButtonBaseBinding {

  /**
   * Starts at -1, all dirty, until o() sets it to 1.
   */
  public long dirtyFlags = -1;

  public ActionButtonBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // With a null id map, only the root in slot 0 is returned, so the root must be a
    // MaterialButton.
    super(bindingComponent, root,
        (MaterialButton)ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    // Clears the root's tag, which then holds this binding.
    this.button.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs after tagging, so s() sees a complete binding.
    this.o();
  }

  @Override
  public final void h() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean m() {
    synchronized(this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public final void o() {
    synchronized(this) {
      this.dirtyFlags = 1;
    }
    this.s();
  }
}
