/*
 * Exposes three PickerButton views named day, duration and hour, plus a submit MaterialButton,
 * from one dialog layout. The constructor stores them as given, sets each final field once and
 * tracks no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.PickerButton;
import com.google.android.material.button.MaterialButton;

public abstract class PickerDialogBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final PickerButton day;

  public final PickerButton duration;

  public final PickerButton hour;

  public final MaterialButton submit;

  public PickerDialogBinding(Object _bindingComponent, View _root,
      PickerButton day, PickerButton duration, PickerButton hour, MaterialButton submit) {
    super(_bindingComponent, _root, 0);
    this.day = day;
    this.duration = duration;
    this.hour = hour;
    this.submit = submit;
  }
}
