/*
 * Binds the home screen layout to HomeMenuBaseBinding. A fifteen-entry id table assigns each child
 * a slot, and mapBindings fills sixteen slots with the root frame at 0. The private constructor
 * casts the slots into the base constructor's argument order, clears the root frame's tag and tags
 * the root view. No variables are declared; the only state is the dirty flag that invalidateAll
 * sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.views.HomeMenuItem;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class HomeMenuBinding extends HomeMenuBaseBinding {

    /**
     * Slot numbers here are array indexes used in the constructor: R.id.menu is 4 and becomes
     * menuLayout, and R.id.customToast is 15 and becomes customToast.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.fragmentContainer, 1);
        viewIdIndex.put(R.id.gradient, 2);
        viewIdIndex.put(R.id.blurView, 3);
        viewIdIndex.put(R.id.menu, 4);
        viewIdIndex.put(R.id.profile, 5);
        viewIdIndex.put(R.id.account, 6);
        viewIdIndex.put(R.id.search, 7);
        viewIdIndex.put(R.id.home, 8);
        viewIdIndex.put(R.id.tv, 9);
        viewIdIndex.put(R.id.replay, 10);
        viewIdIndex.put(R.id.movies, 11);
        viewIdIndex.put(R.id.series, 12);
        viewIdIndex.put(R.id.settings, 13);
        viewIdIndex.put(R.id.appVersion, 14);
        viewIdIndex.put(R.id.customToast, 15);
    }

    public long dirtyFlags = -1;

    public HomeMenuBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers slots 0 through 15, the root frame plus the fifteen ids in the table, so the
        // array must be at least this long for slot 15 to be written.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdIndex));
    }

    private HomeMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor. For example, account is slot 6 and goes
        // first, and the slot 1 frame is passed as fragmentContainer.
        super(bindingComponent, root, (HomeMenuItem) bindings[6]
            , (MaterialTextView) bindings[14]
            , (View) bindings[3]
            , (MaterialCardView) bindings[15]
            , (View) bindings[2]
            , (HomeMenuItem) bindings[8]
            , (LinearLayoutCompat) bindings[4]
            , (HomeMenuItem) bindings[11]
            , (HomeMenuItem) bindings[5]
            , (HomeMenuItem) bindings[10]
            , (FrameLayout) bindings[1]
            , (HomeMenuItem) bindings[7]
            , (HomeMenuItem) bindings[12]
            , (HomeMenuItem) bindings[13]
            , (HomeMenuItem) bindings[9]);
        // The frame in slot 1 is also looked up locally.
        FrameLayout containerView = (FrameLayout) bindings[1];
        // Clears the root frame's tag in slot 0.
        ((FrameLayout) bindings[0]).setTag(null);
        // Runs after the base constructor has stored every view, so a lookup through this tag
        // finds a fully built binding.
        root.setTag(R.id.dataBinding, this);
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
        // Rejects every variable id, since the home layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
