/*
 * Data binding for a programme card layout, built on ViewDataBinding but with no variables or
 * observed fields. The public constructor runs mapBindings once over the view tree, which fills an
 * array indexed by the slots registered in sViewsWithIds. The private constructor copies each slot
 * into a typed field and tags the root with this binding. The overrides that would run or
 * invalidate bindings do nothing, so the views change only when callers set them directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

/**
 * Binding of viewholder_top_frame_epg, one programme card: its image, time, title, subtitle,
 * description, footer and info texts inside the focusable card. No observable fields.
 */
public class ProfileBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 1 to 8 are used
     * and slot 0 is never read here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.footer, 7);
        sViewsWithIds.put(R.id.info, 8);
    }

    public final MaterialCardView card;
    public final ShapeableImageView image;
    public final MaterialTextView time;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;
    public final MaterialTextView description;
    public final MaterialTextView footer;
    public final MaterialTextView info;

    public ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the array mapBindings fills: one more than the highest slot, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        card = (MaterialCardView) bindings[1];
        image = (ShapeableImageView) bindings[2];
        time = (MaterialTextView) bindings[3];
        title = (MaterialTextView) bindings[4];
        subtitle = (MaterialTextView) bindings[5];
        description = (MaterialTextView) bindings[6];
        footer = (MaterialTextView) bindings[7];
        info = (MaterialTextView) bindings[8];
        // Tagging the root with R.id.dataBinding lets data binding lookups find this binding from
        // the view.
        root.setTag(R.id.dataBinding, this);
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation goes through DataBindingUtil, which returns the binding its mapper assigns to
        // viewholder_top_frame_epg and adds the view to parent when attachToParent is true.
        return DataBindingUtil.inflate(inflater, R.layout.viewholder_top_frame_epg, parent, attachToParent);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since executeBindings has nothing to apply.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as unknown, so setting any binding variable has no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
