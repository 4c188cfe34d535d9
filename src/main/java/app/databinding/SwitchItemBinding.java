/*
 * Exposes an image, a MaterialSwitch and a text view of one layout. The constructor stores them
 * unchanged and reserves no observable field slots, so the binding tracks no data changes.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public abstract class SwitchItemBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final ShapeableImageView image;

  public final MaterialSwitch materialSwitch;

  public final MaterialTextView text;

  public SwitchItemBinding(Object _bindingComponent, View _root,
      ShapeableImageView image, MaterialSwitch materialSwitch, MaterialTextView text) {
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.materialSwitch = materialSwitch;
    this.text = text;
  }
}
