/*
 * Abstract binding base holding one MaterialButton, with no observable fields. DEFAULT_VALUE is
 * assigned in a static block, so it is not a compile-time constant; other classes read it at run
 * time instead of inlining 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final MaterialButton button;

  static {
    DEFAULT_VALUE = 0;
  }

  public ButtonBaseBinding(final Object bindingComponent, final View root, final MaterialButton button) {
    super(bindingComponent, root, 0);
    this.button = button;
  }
}
