/*
 * Concrete binding for a text card: a root MaterialCardView with one text view. The constructor
 * maps two slots, passes the card and the text to TextCardBindingBase, then clears the card's tag
 * and registers the binding on the root view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class TextCardBinding2 extends TextCardBindingBase {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The card root occupies slot 0, so the text id is slot 1 and the map size is 2.
    sViewsWithIds.put(R.id.text, 1);
  }

  public long mDirtyFlags = -1;

  public TextCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private TextCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialCardView) bindings[0], (MaterialTextView) bindings[1]);
    // rootCard is the slot 0 root stored by the superclass constructor, so it can only be used
    // after super returns.
    rootCard.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // A nonzero value means a pass is pending; executeBindings resets it to 0.
        mDirtyFlags = 0x1L;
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
      mDirtyFlags = 0L;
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
