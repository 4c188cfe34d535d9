/*
 * Binds the player screen layout: a player view, a zapping card with an image, a title and a
 * subtitle, a fragments area, several frame containers and a custom toast card. Views are found by
 * id in one pass, and eight of them become fields of PlayerZappingLayoutBinding while the rest are
 * only cast. The layout declares no variables, so each rebind just clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class PlayerLayoutBindingImpl extends PlayerZappingLayoutBinding {
    /**
     * Slots 1 to 12 follow the puts below, and mapBindings is asked for 13 so that slot 0 can hold
     * the root ConstraintLayout. Adding an id here needs the next free slot and a larger count.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(com.studio.jplayflix.R.id.playerView, 1);
        viewIdMap.put(com.studio.jplayflix.R.id.zappingCard, 2);
        viewIdMap.put(com.studio.jplayflix.R.id.zapImg, 3);
        viewIdMap.put(com.studio.jplayflix.R.id.zapTitle, 4);
        viewIdMap.put(com.studio.jplayflix.R.id.zapSubtite, 5);
        viewIdMap.put(com.studio.jplayflix.R.id.fragments, 6);
        viewIdMap.put(com.studio.jplayflix.R.id.topFrameContainer, 7);
        viewIdMap.put(com.studio.jplayflix.R.id.channelsGridContainer, 8);
        viewIdMap.put(com.studio.jplayflix.R.id.epgContainer, 9);
        viewIdMap.put(com.studio.jplayflix.R.id.navigationContainer, 10);
        viewIdMap.put(com.studio.jplayflix.R.id.timeLineContainer, 11);
        viewIdMap.put(com.studio.jplayflix.R.id.customToast, 12);
    }

    public PlayerLayoutBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, null, viewIdMap));
    }

    private PlayerLayoutBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
        // Slots go in the superclass order: 12 customToast, 6 fragments, 1 playerView, 7
        // topFrameContainer, 3 zapImg, 5 zapSubtite (as zapSubtitle), 4 zapTitle, 2 zappingCard.
        super(component, view, (MaterialCardView) objs[12], (ConstraintLayout) objs[6], (StyledPlayerView) objs[1], (FrameLayout) objs[7], (ShapeableImageView) objs[3], (MaterialTextView) objs[5], (MaterialTextView) objs[4], (MaterialCardView) objs[2]);
        // containers without a field of their own are still type-checked
        FrameLayout channelsGridContainer = (FrameLayout) objs[8];
        FrameLayout epgContainer = (FrameLayout) objs[9];
        FrameLayout navigationContainer = (FrameLayout) objs[10];
        FrameLayout timeLineContainer = (FrameLayout) objs[11];
        ((ConstraintLayout) objs[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key, so that
        // DataBindingUtil.getBinding(view) can return it.
        view.setTag(com.studio.jplayflix.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
