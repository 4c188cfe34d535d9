/*
 * Binds the live top-frame layout, whose root is a MaterialCardView. mapBindings fills four slots:
 * 0 for the card, then topFrameActions, divider and topFrameContent at 1 to 3. The horizontal grid
 * and the content FrameLayout go to the GridFrameBinding constructor, and divider is only cast as
 * a type check. inflate builds the view detached and adds it to the parent afterward if asked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableHorizontalGridView;
import com.google.android.material.card.MaterialCardView;
import com.studio.jplayflix.R;

public final class TopFrameBinding extends GridFrameBinding {

  /** Inflates fragment_live_top_frame and binds it. */
  public static TopFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so inflate returns the layout's own root, the card at slot
    // 0, rather than parent.
    final View root = inflater.inflate(R.layout.fragment_live_top_frame, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // A null binding component is passed, so no DataBindingComponent is supplied.
    return new TopFrameBinding(null, root);
  }

  /**
   * Id-to-slot table; slots 1 to 3 stay below the count of 4 passed in the constructor.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 so every bit is dirty until invalidateAll() sets it to 1.
   */
  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topFrameActions, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.topFrameContent, 3);
  }

  public TopFrameBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // Four slots: the root card at 0 plus the three registered ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, TopFrameBinding.sViewsWithIds));
  }

  private TopFrameBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Slot 1, the InspectableHorizontalGridView topFrameActions, and slot 3, the FrameLayout
    // topFrameContent, are passed in that order. Either cast throws if the layout changes that
    // view's type.
    super(bindingComponent, root, (InspectableHorizontalGridView)bindings[1], (FrameLayout)bindings[3]);
    // View without a field of its own, only checked for its type
    final View divider = (View)bindings[2];
    ((MaterialCardView)bindings[0]).setTag(null);
    // Keyed tag for this binding, apart from the plain tag cleared on the card above.
    root.setTag(R.id.dataBinding, this);
    // The last step, calling requestRebind() through invalidateAll().
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is bound to views, so a pass only marks the binding clean.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Reads true from construction or invalidateAll until executeBindings runs.
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 1;
    }
    this.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as no observable fields are registered.
        return false;
    }
}
