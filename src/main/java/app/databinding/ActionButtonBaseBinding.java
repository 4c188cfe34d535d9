/*
 * Abstract binding base that holds a single MaterialButton for subclasses to supply. It passes 0
 * local fields to ViewDataBinding, so it tracks no observables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBaseBinding extends ViewDataBinding {

  public final MaterialButton button;

  public ActionButtonBaseBinding(final Object bindingComponent, final View root, final MaterialButton button) {
    super(bindingComponent, root, 0);
    this.button = button;
  }
}
