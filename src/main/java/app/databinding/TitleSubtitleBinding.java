/*
 * Binds the title_subtitle card, passing the root card and its two text views to TitleCardBinding;
 * as there are no variables, a rebind only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.studio.jplayflix.R;

public final class TitleSubtitleBinding extends TitleCardBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 1);
    // Three slots: the root card at 0, title at 1, subtitle at 2.
    sViewsWithIds.put(R.id.subtitle, 2);
  }

  public long mDirtyFlags = -1L;

  public TitleSubtitleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private TitleSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Subtitle (slot 2) precedes title (slot 1) to match TitleCardBinding's card, subtitle, title
    // parameter order; swapping them would make each field point at the other view.
    super(bindingComponent, root
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
    // The card is the slot 0 root, so this clears the root view's tag.
    this.card.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
