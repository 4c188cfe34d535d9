/*
 * Abstract card binding whose root field holds a card container that subclasses pass in. Its two
 * constructors take either a MaterialCardView or a ConstraintLayout and store it as a plain
 * ViewGroup. Neither constructor tracks observable fields.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class BaseCardBinding extends ViewDataBinding {

  /**
   * Whatever view the subclass passes, which need not be the binding's own root view.
   */
  public final ViewGroup root;

  public BaseCardBinding(final Object bindingComponent, final View root, final MaterialCardView root1) {
    super(bindingComponent, root, 0);
    this.root = root1;
  }

  public BaseCardBinding(final Object bindingComponent, final View root, final ConstraintLayout root1) {
    super(bindingComponent, root, 0);
    this.root = root1;
  }
}
