/*
 * Binds a layout holding two RecyclerViews and a MaterialTextView by mapping the views by id and
 * handing them to RecyclerSectionBinding. The layout declares no variables or observable fields,
 * so the dirty flag only tracks whether a first, empty rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class AudiosSubtitlesListBindingImpl extends RecyclerSectionBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left for the
     * root layout, so slots 1 to 3 hold audios, subtitles and lastUpdate.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(com.studio.jplayflix.R.id.audios, 1);
        viewIdMap.put(com.studio.jplayflix.R.id.subtitles, 2);
        viewIdMap.put(com.studio.jplayflix.R.id.lastUpdate, 3);
    }

    public AudiosSubtitlesListBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIdMap));
    }

    private AudiosSubtitlesListBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
        // The slots are passed out of numeric order, as 1 (audios), 3 (lastUpdate), then 2
        // (subtitles), to match the superclass constructor's parameters.
        super(component, view, (RecyclerView) objs[1], (MaterialTextView) objs[3], (RecyclerView) objs[2]);
        ((LinearLayoutCompat) objs[0]).setTag(null);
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
