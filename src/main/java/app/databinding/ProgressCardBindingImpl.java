/*
 * Builds the progress card binding from a seven-slot array: slot 0 is the root ConstraintLayout,
 * found by its layout tag, and slots 1 to 6 come from viewIdMap. The card at slot 1 is only cast
 * to a local variable, while the cover, progress bar, title and both subtitles become superclass
 * fields. A single flag, locked on this object, marks pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class ProgressCardBindingImpl extends ProgressCardBinding {

    public long dirtyFlags = -1;

    public ProgressCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots cover the root plus the six ids registered in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ProgressCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field mapping: 3 is coverImage, 4 is progressBar, 5 is subtitle1Text, 6 is
        // subtitle2Text and 2 is titleText.
        super(bindingComponent, root, (ShapeableImageView) bindings[3], (LinearProgressIndicator) bindings[4], (MaterialTextView) bindings[5], (MaterialTextView) bindings[6], (MaterialTextView) bindings[2]);

        MaterialCardView card = (MaterialCardView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.card, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.cover, 3);
        viewIdMap.put(R.id.progress, 4);
        viewIdMap.put(R.id.subtitle1, 5);
        viewIdMap.put(R.id.subtitle2, 6);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables, which tells callers
        // the variable was not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
