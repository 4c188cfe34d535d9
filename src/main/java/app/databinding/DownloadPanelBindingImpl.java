/*
 * Builds the download panel binding from an inflated tree: mapBindings fills a twelve-slot array,
 * with slot 0 taken from the root's layout tag and slots 1 to 11 filled through viewIdMap. The
 * private constructor casts those slots to the exposed cards, button and frame. The title,
 * subtitle, loader and inner containers are cast into locals and not kept as fields. Rebinding has
 * no data to apply, so the dirty flag is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solsanor.iptv.ui.views.DownloadCard;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class DownloadPanelBindingImpl extends DownloadPanelBinding {

    public long dirtyFlags = -1;

    public DownloadPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 12 is one more than the highest viewIdMap slot, which is 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private DownloadPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: epgCard comes from slot 6, liveCard from 5, moviesCard from 7 and
        // seriesCard from 8, matching the ids registered below.
        super(bindingComponent, root, (FrameLayout) bindings[10], (DownloadCard) bindings[6], (DownloadCard) bindings[5], (DownloadCard) bindings[7], (DownloadCard) bindings[8], (MaterialButton) bindings[9]);

        LinearLayoutCompat body1 = (LinearLayoutCompat) bindings[4];
        ConstraintLayout cl = (ConstraintLayout) bindings[1];
        CircularProgressIndicator loader = (CircularProgressIndicator) bindings[11];
        MaterialTextView subtitle = (MaterialTextView) bindings[3];
        MaterialTextView title = (MaterialTextView) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.cl, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.subtitle, 3);
        viewIdMap.put(R.id.body1, 4);
        viewIdMap.put(R.id.live, 5);
        viewIdMap.put(R.id.epg, 6);
        viewIdMap.put(R.id.movies, 7);
        viewIdMap.put(R.id.series, 8);
        viewIdMap.put(R.id.submit, 9);
        // Each id needs its own slot; reusing a number would make two ids fill the same slot.
        viewIdMap.put(R.id.blurView, 10);
        viewIdMap.put(R.id.loader, 11);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This returns true from construction until executeBindings() first runs, because the
            // constructor leaves the flag at 1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
