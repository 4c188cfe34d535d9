/*
 * Concrete binding for a loader card layout whose root is a MaterialCardView. It maps five slots
 * and passes an arrow image, two text views, a circular progress indicator and the root card to
 * ButtonTypeNavBinding. It then clears the root's tag and registers itself on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class LoaderBinding extends ButtonTypeNavBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The root card takes slot 0, so the four ids use slots 1 to 4 and mapBindings gets a size of
    // 5.
    sViewsWithIds.put(R.id.loader, 1);
    sViewsWithIds.put(R.id.leftText, 2);
    sViewsWithIds.put(R.id.rightText, 3);
    sViewsWithIds.put(R.id.arrow, 4);
  }

  public long mDirtyFlags = -1;

  public LoaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private LoaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the superclass's parameter order: 4, 2, 1, 3, then the root at 0.
    super(bindingComponent, root, (AppCompatImageView) bindings[4], (MaterialTextView) bindings[2],
        (CircularProgressIndicator) bindings[1], (MaterialTextView) bindings[3],
        (MaterialCardView) bindings[0]);
    // card is assigned by the superclass constructor, so this line only works after super has
    // run.
    card.setTag(null);
    // The dataBinding tag lets DataBindingUtil.getBinding recover this object from the root card.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // A value of 1 marks a pending pass; because executeBindings only resets it to 0, the pass
        // touches no views.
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
    // This layout has no variables, so every variable id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
