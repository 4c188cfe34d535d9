/*
 * Binds a profile card layout through a nine-slot array from mapBindings. Slot 0 is the root
 * ConstraintLayout; slots 1 to 8 come from sViewsWithIds. All eight mapped views are handed to the
 * ChannelCardBinding constructor, and none is kept only for a type check. No variables or
 * observables exist, so executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class ProfileCardBinding extends ChannelCardBinding {

  /**
   * Gives each view id its slot. The highest slot, 8, must stay below the count of 9 passed in the
   * constructor.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 so every bit reads as dirty until the constructor's call to invalidateAll() sets it to 1.
   */
  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card, 1);
    sViewsWithIds.put(R.id.image, 2);
    sViewsWithIds.put(R.id.logo, 3);
    sViewsWithIds.put(R.id.progress, 4);
    sViewsWithIds.put(R.id.profileName, 5);
    sViewsWithIds.put(R.id.replayLogo, 6);
    sViewsWithIds.put(R.id.title, 7);
    sViewsWithIds.put(R.id.subtitle, 8);
  }

  public ProfileCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // Nine slots: the root at 0 plus the eight ids registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, ProfileCardBinding.sViewsWithIds));
  }

  private ProfileCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Slots are passed in the order 1, 2, 3, 5, 4, 6, 8, 7. For example, profileName from slot 5
    // comes before progress from slot 4, so argument position follows the parent constructor's
    // parameters, not slot numbers. Each cast throws ClassCastException if the layout's view at
    // that slot has another type.
    super(bindingComponent, root, (MaterialCardView)bindings[1], (AppCompatImageView)bindings[2], (AppCompatImageView)bindings[3],
        (AppCompatTextView)bindings[5], (LinearProgressIndicator)bindings[4], (ShapeableImageView)bindings[6],
        (MaterialTextView)bindings[8], (MaterialTextView)bindings[7]);
    ((ConstraintLayout)bindings[0]).setTag(null);
    // Keyed tag for this binding, separate from the plain tag cleared on slot 0 above.
    root.setTag(R.id.dataBinding, this);
    // Runs last, after every field and tag is in place, because it calls requestRebind().
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No expressions to evaluate, so a pass just marks every flag clean.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Reads true until the first pass after construction or after any invalidateAll.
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
    // No variables exist, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, as no observable fields are tracked.
    return false;
  }
}
