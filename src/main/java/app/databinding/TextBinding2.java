/*
 * Binds a small layout whose root is a MaterialCardView holding one MaterialTextView. mapBindings
 * fills two slots: slot 0 for the card and slot 1 for the text, found through sViewsWithIds. No
 * variables or observables exist, so a rebind pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class TextBinding2 extends TextBaseBinding {

  /**
   * A single entry placing the text id at slot 1, below the count of 2 passed in the constructor.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 so every bit is dirty until invalidateAll() narrows it to 1.
   */
  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text, 1);
  }

  public TextBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // Two slots: the root card at 0 and the text view at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, TextBinding2.sViewsWithIds));
  }

  private TextBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // A ClassCastException here means the view with the text id is not a MaterialTextView.
    super(bindingComponent, root, (MaterialTextView)bindings[1]);
    ((MaterialCardView)bindings[0]).setTag(null);
    // Keyed tag for the binding, apart from the plain tag just cleared on the card.
    root.setTag(R.id.dataBinding, this);
    // Last step, so requestRebind() sees the binding fully set up.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing to write, so a pass only marks the binding clean.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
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
    // Every id is rejected, since this layout has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
