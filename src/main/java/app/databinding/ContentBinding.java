/*
 * Binds a FrameLayout-rooted layout containing a grid, a constraint layout with title and subtitle
 * texts, three buttons and a progress indicator. mapBindings resolves the ten ids in VIEW_IDS into
 * an eleven-slot array, and six of those views go to the base class in its own parameter order.
 * The root is then tagged with this binding, and invalidateAll schedules a rebind, which
 * executeBindings completes by clearing dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ContentBinding extends ControlsBindingBase {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Slot numbers follow this table, from cl at 1 and body1 at 2 up to loader at 10, giving
        // 11 slots with the root at 0.
        VIEW_IDS.put(com.studio.jplayflix.R.id.cl, 1);
        VIEW_IDS.put(com.studio.jplayflix.R.id.body1, 2);
        VIEW_IDS.put(com.studio.jplayflix.R.id.title, 3);
        VIEW_IDS.put(com.studio.jplayflix.R.id.subtitle, 4);
        VIEW_IDS.put(com.studio.jplayflix.R.id.barrier, 5);
        VIEW_IDS.put(com.studio.jplayflix.R.id.buttons, 6);
        VIEW_IDS.put(com.studio.jplayflix.R.id.deselectAll, 7);
        VIEW_IDS.put(com.studio.jplayflix.R.id.selectAll, 8);
        VIEW_IDS.put(com.studio.jplayflix.R.id.submit, 9);
        VIEW_IDS.put(com.studio.jplayflix.R.id.loader, 10);
    }
    // have we invalidated any values?
    public long dirtyFlags;
    public ContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                null, VIEW_IDS));
    }
    private ContentBinding(DataBindingComponent bindingComponent, View root,
                           Object[] views) {
        // The grid comes from slot 2 and the constraint layout from slot 1, followed by
        // deselectAll (7), loader (10), selectAll (8) and submit (9). Swapping two button
        // arguments would still compile but would put the wrong button in each field.
        super(bindingComponent, root,
                (InspectableVerticalGridView) views[2]
                , (ConstraintLayout) views[1]
                , (MaterialButton) views[7]
                , (CircularProgressIndicator) views[10]
                , (MaterialButton) views[8]
                , (MaterialButton) views[9]
        );
        this.dirtyFlags = -1L;
        // Each cast still throws ClassCastException if the layout puts a different view type under
        // that id.
        Barrier barrier = (Barrier) views[5];
        LinearLayoutCompat buttons = (LinearLayoutCompat) views[6];
        MaterialTextView subtitle = (MaterialTextView) views[4];
        MaterialTextView title = (MaterialTextView) views[3];
        ((FrameLayout) views[0]).setTag(null);
        root.setTag(com.studio.jplayflix.R.id.dataBinding, this);
        invalidateAll();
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
    }    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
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
