/*
 * Base binding for a categories screen holding two vertical grids, an image, a title, a custom
 * background view and the root ConstraintLayout, each stored as a final field set once in the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.scenes.vod_list.CategoriesBackgroundView;
import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class CategoriesGridBinding extends ViewDataBinding {
    /**
     * A constant, unlike the field named layoutVersion below, which holds the root
     * ConstraintLayout.
     */
    public static final int layoutVersion2 = 0;
    public final InspectableVerticalGridView gridView;
    public final InspectableVerticalGridView secondGridView;
    public final ShapeableImageView image;
    public final MaterialTextView title;
    public final CategoriesBackgroundView background;
    public final ConstraintLayout layoutVersion;

    public CategoriesGridBinding(Object obj, View view2, ShapeableImageView shapeableImageView, CategoriesBackgroundView categoriesImageView, InspectableVerticalGridView inspectableVerticalGridView, InspectableVerticalGridView inspectableVerticalGridView2, ConstraintLayout rootView, MaterialTextView materialTextView) {
        super(obj, view2, 0);
        this.image = shapeableImageView;
        this.background = categoriesImageView;
        this.gridView = inspectableVerticalGridView;
        this.secondGridView = inspectableVerticalGridView2;
        // The rootView argument lands in the field named layoutVersion, so callers reach the root
        // ConstraintLayout through that name.
        this.layoutVersion = rootView;
        this.title = materialTextView;
    }
}
