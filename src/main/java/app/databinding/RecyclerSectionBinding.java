/*
 * Holds a section title text view and two RecyclerViews, topList and bottomList, as fields set by
 * a subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class RecyclerSectionBinding extends ViewDataBinding {

    public static final int NO_INCLUDE_ID = 0;
    public final RecyclerView bottomList;
    public final MaterialTextView sectionTitle;
    public final RecyclerView topList;

    /**
     * The argument order is topList, sectionTitle, then bottomList, which differs from the order
     * the fields are declared in.
     */
    public RecyclerSectionBinding(Object bindingComponent, View root, RecyclerView topList, MaterialTextView sectionTitle, RecyclerView bottomList) {
        super(bindingComponent, root, NO_INCLUDE_ID);
        this.topList = topList;
        this.sectionTitle = sectionTitle;
        this.bottomList = bottomList;
    }
}
