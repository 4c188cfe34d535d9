/*
 * Abstract binding holding a left and a right vertical grid, given by a subclass such as
 * AudioSubtitleBinding, which fills them with its audio and subtitle grids; it declares no
 * observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;

public abstract class PlaybackState extends ViewDataBinding {
    @NonNull
    public final InspectableVerticalGridView leftGrid;
    @NonNull
    public final InspectableVerticalGridView rightGrid;

    public PlaybackState(Object _bindingComponent, View _root, InspectableVerticalGridView leftGrid, InspectableVerticalGridView rightGrid) {
        super(_bindingComponent, _root, 0);
        this.leftGrid = leftGrid;
        this.rightGrid = rightGrid;
    }

    public static final int includeId = 0;
}
