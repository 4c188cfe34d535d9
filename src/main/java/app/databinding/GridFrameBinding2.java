/*
 * Abstract binding for a layout with left, right and bottom grids, a frame and a nested hero
 * banner binding, all supplied by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;

public abstract class GridFrameBinding2 extends ViewDataBinding {

    @NonNull
    public final InspectableVerticalGridView bottomGrid;
    @NonNull
    public final HeroBannerBaseBinding heroBanner;
    @NonNull
    public final InspectableVerticalGridView leftGrid;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final InspectableVerticalGridView rightGrid;

    /**
     * Parameters arrive as left grid, frame, right grid, banner, bottom grid, an order that
     * differs from the field declarations.
     */
    public GridFrameBinding2(Object _bindingComponent, View _root, InspectableVerticalGridView leftGrid, FrameLayout frameLayout, InspectableVerticalGridView rightGrid, HeroBannerBaseBinding heroBanner, InspectableVerticalGridView bottomGrid) {
        // Unlike the other bases here, which pass 0, this reserves one local observable field
        // slot.
        super(_bindingComponent, _root, 1);
        this.leftGrid = leftGrid;
        this.frameLayout = frameLayout;
        this.rightGrid = rightGrid;
        this.heroBanner = heroBanner;
        this.bottomGrid = bottomGrid;
    }

    public static final int includeId = 0;
}
