/*
 * Holds nine final view references for the sign-in screen, assigned once in the constructor. It
 * also offers a static inflate that returns whichever binding the layout resolves to, typed as
 * this base.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public abstract class LoginBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final MaterialButton appleButton;
    public final ConstraintLayout buttonsLayout;
    public final MaterialButton forgotButton;
    public final MaterialButton googleButton;
    public final CircularProgressIndicator loaderIndicator;
    public final TextInputEditText passwordInput;
    public final MaterialButton signInButton;
    public final MaterialButton signUpButton;
    public final TextInputEditText usernameInput;

    static {
        DEFAULT_ID = 0;
    }

    public LoginBindingBase(Object bindingComponent, View view, MaterialButton appleButton, ConstraintLayout buttonsLayout, MaterialButton forgotButton, MaterialButton googleButton, CircularProgressIndicator loaderIndicator, TextInputEditText passwordInput, MaterialButton signInButton, MaterialButton signUpButton, TextInputEditText usernameInput) {
        // The 0 registers no observable local fields, which matches subclasses whose onFieldChange
        // returns false.
        super(bindingComponent, view, 0);
        this.appleButton = appleButton;
        this.buttonsLayout = buttonsLayout;
        this.forgotButton = forgotButton;
        this.googleButton = googleButton;
        this.loaderIndicator = loaderIndicator;
        this.passwordInput = passwordInput;
        this.signInButton = signInButton;
        this.signUpButton = signUpButton;
        this.usernameInput = usernameInput;
    }

    /** Inflates the sign-in screen, the layout bound by a LoginBindingBase. */
    public static LoginBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates R.layout.fragment_auth and builds its binding, passing null for
        // the binding component. The cast throws ClassCastException if that binding does not
        // extend LoginBindingBase.
        return (LoginBindingBase) inflateInternal(inflater, com.studio.jplayflix.R.layout.fragment_auth, root, attachToRoot, null);
    }
}
