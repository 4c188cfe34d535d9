/*
 * Binds a layout that has several root views. The public constructor gathers tagged and
 * id-carrying views from every root into four slots. The private one hands the slot 2 text view to
 * the base constructor, clears the slot 0 layout's tag and marks each root as owned by this
 * binding. No variables or observable fields exist, so the only state is a dirty flag:
 * invalidateAll raises it and schedules a pass, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class ArrowLabelBinding extends TitleBindingBase {

    /**
     * Maps view ids to array slots for mapBindings; slot 0 holds the root layout found by its tag,
     * so the ids start at 1.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.leftArrow, 1);
        viewIdIndex.put(R.id.leftText, 2);
        viewIdIndex.put(R.id.rightArrow, 3);
    }

    /**
     * Starts at -1, which has all 64 bits set, so work is already reported as pending before the
     * constructor's invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1;

    public ArrowLabelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Passing the whole roots array lets mapBindings walk every root, not just the first one.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, viewIdIndex));
    }

    private ArrowLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , (MaterialTextView) bindings[2]);
        AppCompatImageView leftArrow = (AppCompatImageView) bindings[1];
        AppCompatImageView rightArrow = (AppCompatImageView) bindings[3];
        LinearLayoutCompat tvRoot = (LinearLayoutCompat) bindings[0];
        tvRoot.setTag(null);
        // Tags each root, not only roots[0], so a lookup from any of them finds this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
