/*
 * Binds the captions layout and exposes its audio and subtitle grids through PlaybackState as
 * leftGrid and rightGrid. The public constructor collects five slots with mapBindings using the id
 * table. The private one passes slots 2 and 4 up, clears the root group's tag and tags the root
 * with this binding. The static inflate builds the view tree and runs the same path with no
 * binding component. With no variables declared, the flag methods only record whether a rebind
 * pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class AudioSubtitleBinding extends PlaybackState {

    /**
     * Slot numbers double as array indexes: R.id.audio at 2 becomes leftGrid, and R.id.subtitles
     * at 4 becomes rightGrid.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.leftTitle, 1);
        viewIdIndex.put(R.id.audio, 2);
        viewIdIndex.put(R.id.rightTitle, 3);
        viewIdIndex.put(R.id.subtitles, 4);
    }

    public long dirtyFlags = -1;

    public AudioSubtitleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndex));
    }

    /**
     * Inflates fragment_captions, the layout this binding maps.
     */
    public static AudioSubtitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AudioSubtitleBinding(null, inflater.inflate(com.studio.jplayflix.R.layout.fragment_captions, parent, attachToParent));
    }

    private AudioSubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (InspectableVerticalGridView) bindings[2]
            , (InspectableVerticalGridView) bindings[4]);
        MaterialTextView leftTitle = (MaterialTextView) bindings[1];
        MaterialTextView rightTitle = (MaterialTextView) bindings[3];
        ConstraintLayout group = (ConstraintLayout) bindings[0];
        group.setTag(null);
        // Storing the binding under R.id.dataBinding lets the root view be mapped back to this
        // instance later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        // Runs outside the synchronized block, so scheduling the pass does not hold the binding's
        // monitor.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since this layout declares no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
