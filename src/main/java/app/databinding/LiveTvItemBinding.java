/*
 * Binds a live TV item layout of eleven child views under a ConstraintLayout root. The public
 * constructor maps them into a twelve-slot array. The private one passes ten of them to
 * LiveTvItemBindingBase in that class's parameter order. The binding then only sets and clears a
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solsanor.iptv.ui.views.LiveTvSlider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class LiveTvItemBinding extends LiveTvItemBindingBase {
    public static final SparseIntArray VIEW_ID_MAP;
    public long mDirtyFlags;

    static {
        // Child ids take slots 1 to 11 and the root takes 0, hence the length of 12 below.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.logo, 1);
        VIEW_ID_MAP.put(R.id.title, 2);
        VIEW_ID_MAP.put(R.id.antiFocusSteal, 3);
        VIEW_ID_MAP.put(R.id.streamInfos, 4);
        VIEW_ID_MAP.put(R.id.subtitle, 5);
        VIEW_ID_MAP.put(R.id.category, 6);
        VIEW_ID_MAP.put(R.id.date, 7);
        VIEW_ID_MAP.put(R.id.sliderBeginHour, 8);
        VIEW_ID_MAP.put(R.id.slider, 9);
        VIEW_ID_MAP.put(R.id.sliderEndHour, 10);
        VIEW_ID_MAP.put(R.id.arrow, 11);
    }

    public LiveTvItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, VIEW_ID_MAP));
    }

    private LiveTvItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots map to base fields by position, not by name: bindings[11] (R.id.arrow) becomes
        // imageView, [6] (R.id.category) titleView, [7] (R.id.date) subtitleView, [5]
        // (R.id.subtitle) categoryView and [2] (R.id.title) dateView, so check VIEW_ID_MAP before
        // relying on a field.
        super(component, view, ((ShapeableImageView)bindings[11]), ((MaterialTextView)bindings[6]), ((MaterialTextView)bindings[7]), ((AppCompatImageView)bindings[1]), ((LiveTvSlider)bindings[9]), ((MaterialTextView)bindings[8]), ((MaterialTextView)bindings[10]), ((RecyclerView)bindings[4]), ((MaterialTextView)bindings[5]), ((MaterialTextView)bindings[2]));
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found again from the
        // view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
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
