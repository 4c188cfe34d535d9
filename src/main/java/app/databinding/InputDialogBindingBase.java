package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of the input dialog: a title, an edit field, and submit and cancel buttons.
 */
public abstract class InputDialogBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final MaterialTextView title;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public InputDialogBindingBase(Object _bindingComponent, View _root,
      MaterialButton cancel, TextInputEditText editText, MaterialButton submit,
      MaterialTextView title) {
    // 0 local fields, as in LOCAL_FIELD_COUNT; nothing is observed.
    super(_bindingComponent, _root, 0);
    this.cancel = cancel;
    this.editText = editText;
    this.submit = submit;
    this.title = title;
  }
}
