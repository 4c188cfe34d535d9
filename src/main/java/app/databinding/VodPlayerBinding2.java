/*
 * Concrete binding for the video player screen. It maps the root and every identified view into
 * one array, then passes them to VodPlayerBinding: the player view, a dimmer, an animated
 * transport indicator, top and bottom layers with texts, an infos RecyclerView, a row of player
 * actions and a slider with begin and end labels. The layout binds no variables, so after
 * construction the dirty flag is the only state it keeps.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solsanor.iptv.ui.views.TransportIndicatorView;
import com.solsanor.iptv.ui.views.VodPlayerAction;
import com.solsanor.iptv.ui.views.VodPlayerSlider;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

/**
 * Binding for the VOD player layout with 17 identified views and the root ConstraintLayout at slot
 * 0, which becomes controlsLayout.
 */
public final class VodPlayerBinding2 extends VodPlayerBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.player, 1);
    sViewsWithIds.put(R.id.dimmer, 2);
    sViewsWithIds.put(R.id.animatedFrame, 3);
    sViewsWithIds.put(R.id.topLayer, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.subtitle, 6);
    sViewsWithIds.put(R.id.infos, 7);
    sViewsWithIds.put(R.id.bottomLayer, 8);
    sViewsWithIds.put(R.id.actions, 9);
    sViewsWithIds.put(R.id.playPause, 10);
    sViewsWithIds.put(R.id.restart, 11);
    sViewsWithIds.put(R.id.nextEpisode, 12);
    sViewsWithIds.put(R.id.captions, 13);
    sViewsWithIds.put(R.id.aspectRatio, 14);
    sViewsWithIds.put(R.id.sliderBegin, 15);
    sViewsWithIds.put(R.id.slider, 16);
    sViewsWithIds.put(R.id.sliderEnd, 17);
  }

  public long mDirtyFlags = -1;

  public VodPlayerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The last id takes slot 17, so mapBindings must allocate 18 slots; adding an id means raising
    // this size as well.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private VodPlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: actions (9), animatedFrame
    // (3), aspectRatio (14), bottomLayer (8), captions (13), dimmer (2), infos (7), nextEpisode
    // (12), playPause (10), player (1), restart (11), the root (0), slider (16), sliderBegin (15),
    // sliderEnd (17), subtitle (6), title (5) and topLayer (4).
    super(bindingComponent, root, (LinearLayoutCompat) bindings[9],
        (TransportIndicatorView) bindings[3], (VodPlayerAction) bindings[14],
        (ConstraintLayout) bindings[8], (VodPlayerAction) bindings[13], (View) bindings[2],
        (RecyclerView) bindings[7], (VodPlayerAction) bindings[12], (VodPlayerAction) bindings[10],
        (StyledPlayerView) bindings[1], (VodPlayerAction) bindings[11],
        (ConstraintLayout) bindings[0], (VodPlayerSlider) bindings[16],
        (MaterialTextView) bindings[15], (MaterialTextView) bindings[17],
        (MaterialTextView) bindings[6], (MaterialTextView) bindings[5],
        (ConstraintLayout) bindings[4]);
    // controlsLayout is the field the superclass set from bindings[0], the root.
    controlsLayout.setTag(null);
    // DataBindingUtil.getBinding on the root view returns this object through this keyed tag.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This overwrites the initial -1 with 1; both are nonzero, so a pass stays pending until
        // executeBindings runs.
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
      // The pass has no expressions to evaluate, so resetting the flag to 0 is all it does.
      mDirtyFlags = 0L;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so any variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
