/*
 * Base for bindings that keep no view fields, passing a local field count of zero to
 * ViewDataBinding from both constructors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
  public BaseBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  // The given count is ignored.
  public BaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, 0);
  }
}
