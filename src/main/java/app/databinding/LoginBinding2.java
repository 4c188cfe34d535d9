/*
 * Binds the sign-in layout, whose root is a FrameLayout. Mapping fills sixteen slots, and nine of
 * them go to LoginBindingBase as buttons, inputs, the loader and a ConstraintLayout. The flag
 * methods then only mark and clear a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.studio.jplayflix.R;

public final class LoginBinding2 extends LoginBindingBase {
    public static final SparseIntArray VIEW_ID_MAP;
    public long mDirtyFlags;

    static {
        // Fifteen child ids take slots 1 to 15 after the root's slot 0, so mapBindings is asked
        // for 16.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.cl, 1);
        VIEW_ID_MAP.put(R.id.buttons, 2);
        VIEW_ID_MAP.put(R.id.signUp, 3);
        VIEW_ID_MAP.put(R.id.google, 4);
        VIEW_ID_MAP.put(R.id.apple, 5);
        VIEW_ID_MAP.put(R.id.title, 6);
        VIEW_ID_MAP.put(R.id.subtitle, 7);
        VIEW_ID_MAP.put(R.id.body1, 8);
        VIEW_ID_MAP.put(R.id.username, 9);
        VIEW_ID_MAP.put(R.id.usernameText, 10);
        VIEW_ID_MAP.put(R.id.password, 11);
        VIEW_ID_MAP.put(R.id.passwordText, 12);
        VIEW_ID_MAP.put(R.id.signIn, 13);
        VIEW_ID_MAP.put(R.id.forgot, 14);
        VIEW_ID_MAP.put(R.id.loader, 15);
    }

    public LoginBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, null, VIEW_ID_MAP));
    }

    private LoginBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // Order follows the base constructor: bindings[5] (R.id.apple) is appleButton, [1]
        // (R.id.cl) is buttonsLayout rather than R.id.buttons, [12] (R.id.passwordText) is
        // passwordInput and [10] (R.id.usernameText) is usernameInput, both typed as
        // TextInputEditText.
        super(component, view, ((MaterialButton)bindings[5]), ((ConstraintLayout)bindings[1]), ((MaterialButton)bindings[14]), ((MaterialButton)bindings[4]), ((CircularProgressIndicator)bindings[15]), ((TextInputEditText)bindings[12]), ((MaterialButton)bindings[13]), ((MaterialButton)bindings[3]), ((TextInputEditText)bindings[10]));
        this.mDirtyFlags = -1L;
        ((FrameLayout)bindings[0]).setTag(null);
        // The key R.id.dataBinding is separate from the plain tag just reset on the FrameLayout
        // root.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variableId is refused, since nothing in this binding reads a variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
