/*
 * Concrete binding for a text input dialog layout. It is built either through the public
 * constructor, which maps an existing root view, or through the static inflate, which inflates
 * dialog_input first. Both paths end in the private constructor, which passes four views to
 * InputDialogBindingBase and tags the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class InputDialogBinding extends InputDialogBindingBase {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Indices start at 1 because slot 0 belongs to the root ConstraintLayout; five ids give an
    // array size of 6.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.inputLayout, 2);
    sViewsWithIds.put(R.id.editText, 3);
    sViewsWithIds.put(R.id.submit, 4);
    sViewsWithIds.put(R.id.cancel, 5);
  }

  public long mDirtyFlags = -1;

  public InputDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  /**
   * Inflates dialog_input, the layout this binding maps.
   */
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // This skips the library's layout-to-class lookup and calls the constructor directly with a
    // null binding component.
    return new InputDialogBinding(null, inflater.inflate(R.layout.dialog_input, parent, attachToParent));
  }

  private InputDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes cancel, editText, submit and title, so slots 5, 3, 4 and 1 are passed
    // in that order.
    super(bindingComponent, root, (MaterialButton) bindings[5], (TextInputEditText) bindings[3],
        (MaterialButton) bindings[4], (MaterialTextView) bindings[1]);
    // view with an id but without a field of its own
    TextInputLayout inputLayout = (TextInputLayout) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Setting 1 makes hasPendingBindings report work until executeBindings runs; that pass
        // only resets the flag to 0 because the layout binds no expressions.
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
    // Returning false tells callers of setVariable that this layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
