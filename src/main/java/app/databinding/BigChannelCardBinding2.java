/*
 * Binds a big channel card layout of eight slots. mapBindings fills slot 0 with the root
 * ConstraintLayout and slots 1 to 7 with the views listed in sViewsWithIds. Only slot 6 is kept,
 * as the inherited root field. The other views are cast only so that a type change in the layout
 * fails at construction. With no variables or observables, a rebind pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class BigChannelCardBinding2 extends BaseCardBinding {

  /**
   * Maps each view id to its slot in the array mapBindings fills. Every slot must stay below the
   * count of 8 passed in the constructor, or that slot is outside the array.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 so every bit is dirty before the constructor runs invalidateAll().
   */
  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bigChannelCard, 1);
    sViewsWithIds.put(R.id.backgroundName, 2);
    sViewsWithIds.put(R.id.epgSrc, 3);
    sViewsWithIds.put(R.id.progress, 4);
    sViewsWithIds.put(R.id.subtitle, 5);
    sViewsWithIds.put(R.id.replayCard, 6);
    sViewsWithIds.put(R.id.hour, 7);
  }

  public BigChannelCardBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // Eight slots: slot 0 for the root, plus the seven ids registered above, at slots 1 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, BigChannelCardBinding2.sViewsWithIds));
  }

  private BigChannelCardBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Slot 6, the view with id replayCard, becomes BaseCardBinding.root, not the layout's outer
    // ConstraintLayout at slot 0.
    super(bindingComponent, root, (MaterialCardView)bindings[6]);
    // Views without a field of their own, only checked for their type
    final AppCompatImageView backgroundName = (AppCompatImageView)bindings[2];
    final MaterialCardView bigChannelCard = (MaterialCardView)bindings[1];
    final AppCompatImageView epgSrc = (AppCompatImageView)bindings[3];
    final MaterialTextView hour = (MaterialTextView)bindings[7];
    final LinearProgressIndicator progress = (LinearProgressIndicator)bindings[4];
    final MaterialTextView subtitle = (MaterialTextView)bindings[5];
    ((ConstraintLayout)bindings[0]).setTag(null);
    // Keyed tag holding this binding, separate from the plain tag cleared on slot 0 just before.
    root.setTag(R.id.dataBinding, this);
    // Must stay last, since it calls requestRebind() on a fully built binding.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is written to views, so a pass only marks every flag clean.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings clears the flags to 0.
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
    // Always false, as no variable ids exist for this layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: with 0 local fields, no observable can report a change.
    return false;
  }
}
