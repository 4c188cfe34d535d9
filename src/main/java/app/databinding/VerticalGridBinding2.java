/*
 * Holds the vertical grid of the fragment_timeline layout and offers a static inflate that creates
 * that layout and returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.studio.jplayflix.R;

public abstract class VerticalGridBinding2 extends ViewDataBinding {

    public static final int NO_INCLUDE_ID = 0;

    public final InspectableVerticalGridView verticalGrid;

    public VerticalGridBinding2(Object bindingComponent, View root, InspectableVerticalGridView verticalGrid) {
        // Zero is the local field count, so no observable fields are tracked.
        super(bindingComponent, root, NO_INCLUDE_ID);
        this.verticalGrid = verticalGrid;
    }

    public static VerticalGridBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast expects fragment_timeline's binding to extend VerticalGridBinding2; the null
        // argument selects the default binding component.
        return (VerticalGridBinding2) inflateInternal(inflater, R.layout.fragment_timeline, root, attachToRoot, null);
    }
}
