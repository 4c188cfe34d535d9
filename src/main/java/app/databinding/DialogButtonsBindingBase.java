/*
 * Holds final references to a two-button dialog's title, its message and its first and second
 * buttons, set once by a subclass constructor after the views are mapped.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogButtonsBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final MaterialButton first;

  @NonNull
  public final MaterialButton second;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final MaterialTextView title;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public DialogButtonsBindingBase(Object _bindingComponent, View _root,
      MaterialButton first, MaterialButton second, MaterialTextView message,
      MaterialTextView title) {
    // The zero local field count means the base class allocates no observers for this binding.
    super(_bindingComponent, _root, 0);
    this.first = first;
    this.second = second;
    this.message = message;
    this.title = title;
  }
}
