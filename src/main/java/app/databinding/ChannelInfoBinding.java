/*
 * Binds the current-playing channel info layout. mapBindings fills an 11-slot array: slot 0 is the
 * root ConstraintLayout, and slots 1 to 10 come from the ids in sViewsWithIds. The private
 * constructor casts nine of these slots into the base class fields and casts coverHolder only as a
 * type check. It then tags the root and schedules the first rebind. A rebind pass only clears
 * dirtyFlags, since no variables or observables exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class ChannelInfoBinding extends ChannelInfoBaseBinding {

  /** Inflates fragment_current_playing_channel_info and binds it. */
  public static ChannelInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A null binding component is passed, so no DataBindingComponent is supplied to this binding.
    return new ChannelInfoBinding(null, inflater.inflate(R.layout.fragment_current_playing_channel_info, parent, attachToParent));
  }

  /**
   * Id-to-slot table for mapBindings. Slots 1 to 10 here plus slot 0 for the root give the count
   * of 11 used below.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 so every bit is dirty before the constructor's invalidateAll().
   */
  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coverHolder, 1);
    sViewsWithIds.put(R.id.logo, 2);
    sViewsWithIds.put(R.id.cover, 3);
    sViewsWithIds.put(R.id.progress, 4);
    sViewsWithIds.put(R.id.broadcastLabel, 5);
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.channelInfoIcons, 7);
    sViewsWithIds.put(R.id.subtitle, 8);
    sViewsWithIds.put(R.id.description, 9);
    sViewsWithIds.put(R.id.bottomAction, 10);
  }

  public ChannelInfoBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // Eleven slots: the root at 0 and ten ids at 1 to 10. Registering a new id needs both a new
    // slot number and a larger count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, ChannelInfoBinding.sViewsWithIds));
  }

  private ChannelInfoBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Slots reach the base in its parameter order, not slot order. For example, bottomAction comes
    // first from slot 10, and title comes last from slot 6.
    super(bindingComponent, root,
        (MaterialButton)bindings[10], (MaterialTextView)bindings[5], (RecyclerView)bindings[7], (ShapeableImageView)bindings[3],
        (MaterialTextView)bindings[9], (AppCompatImageView)bindings[2], (LinearProgressIndicator)bindings[4],
        (MaterialTextView)bindings[8], (MaterialTextView)bindings[6]);
    // View without a field of its own, only checked for its type
    final MaterialCardView coverHolder = (MaterialCardView)bindings[1];
    ((ConstraintLayout)bindings[0]).setTag(null);
    // Stores this binding under the R.id.dataBinding key, kept apart from the plain tag cleared on
    // slot 0 above.
    root.setTag(R.id.dataBinding, this);
    // Last, so requestRebind() runs on a complete binding.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No expressions to evaluate, so a pass only marks the binding clean.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first pass, and again after each invalidateAll until the
      // next pass.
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
    // No variables are declared, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: with 0 local fields, no observable is registered to report changes.
    return false;
  }
}
