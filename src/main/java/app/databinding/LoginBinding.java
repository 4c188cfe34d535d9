/*
 * Binds the login layout and fills its DNS spinner as soon as the views exist: the constructor
 * passes six of the thirteen mapped views to LoginFormBinding, calls populate, then sets and
 * raises the dirty flags. The other seven mapped views are not kept.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.studio.jplayflix.R;

public final class LoginBinding extends LoginFormBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.subtitle, 2);
    sViewsWithIds.put(R.id.loader, 3);
    sViewsWithIds.put(R.id.body1, 4);
    sViewsWithIds.put(R.id.name, 5);
    sViewsWithIds.put(R.id.nameText, 6);
    sViewsWithIds.put(R.id.host, 7);
    sViewsWithIds.put(R.id.hostText, 8);
    sViewsWithIds.put(R.id.username, 9);
    sViewsWithIds.put(R.id.usernameText, 10);
    sViewsWithIds.put(R.id.password, 11);
    sViewsWithIds.put(R.id.passwordText, 12);
    // Fourteen slots: the root at 0 and these thirteen ids at 1 to 13.
    sViewsWithIds.put(R.id.submit, 13);
  }

  /**
   * No initializer, so it is 0 until the constructor sets -1 after populate.
   */
  public long mDirtyFlags;

  public LoginBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }
  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 8 (hostText) is cast to a Spinner; slot 6 becomes nameField, slot 12 passwordField and slot
    // 10 usernameField.
    super(bindingComponent, root
        , (android.widget.Spinner) bindings[8]
        , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[12]
        , (com.google.android.material.button.MaterialButton) bindings[13]
        , (com.google.android.material.textfield.TextInputEditText) bindings[10]
        );
    // Runs only after super has stored dnsSpinner and the root, which populate needs for the
    // adapter and its Context.
    populate();
    this.mDirtyFlags = -1L;
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Replaces the -1 with 1 and schedules a rebind; executeBindings later sets 0.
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
        // No layout variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
