/*
 * Concrete binding for a card layout with an image, a linear progress bar, title, subtitle and
 * description texts and a RecyclerView with the id infos, all inside a root LinearLayoutCompat.
 * The constructor maps eight slots, passes seven of them to ListCardBinding, clears the root's tag
 * and registers the binding on it. It then marks itself dirty, though its binding pass has nothing
 * to write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class ProgressCardBinding2 extends ListCardBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The view with the card id is slot 1, not 0: slot 0 is the LinearLayoutCompat root, so the
    // seven ids need an array of 8.
    sViewsWithIds.put(R.id.card, 1);
    sViewsWithIds.put(R.id.img, 2);
    sViewsWithIds.put(R.id.progress, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.infos, 5);
    sViewsWithIds.put(R.id.subtitle, 6);
    sViewsWithIds.put(R.id.desc, 7);
  }

  public long mDirtyFlags = -1;

  public ProgressCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ProgressCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in the order 1, 7, 2, 5, 3, 6, 4, following the superclass constructor's
    // parameters.
    super(bindingComponent, root, (MaterialCardView) bindings[1], (MaterialTextView) bindings[7],
        (AppCompatImageView) bindings[2], (RecyclerView) bindings[5],
        (LinearProgressIndicator) bindings[3], (MaterialTextView) bindings[6],
        (MaterialTextView) bindings[4]);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Setting 1 and calling requestRebind schedules a pass; executeBindings then resets the
        // flag to 0.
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
