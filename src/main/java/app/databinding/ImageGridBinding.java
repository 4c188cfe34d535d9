/*
 * Binds a ConstraintLayout root with an image, a title, a description, a progress indicator and a
 * vertical grid. Its own inflate builds the layout and feeds the resulting view to the public
 * constructor, which maps the views by id and hands them to the private one. The private
 * constructor passes five views to the base class, tags the root with this binding and calls
 * invalidateAll; executeBindings settles that rebind by clearing dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ImageGridBinding extends EpisodeBindingBase {

    public static final SparseIntArray VIEW_IDS;

    static {
        // img 1, title 2, loader 3, description 4, grid 5, with the root in slot 0 of a six-entry
        // array.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.studio.jplayflix.R.id.img, 1);
        VIEW_IDS.put(com.studio.jplayflix.R.id.title, 2);
        VIEW_IDS.put(com.studio.jplayflix.R.id.loader, 3);
        VIEW_IDS.put(com.studio.jplayflix.R.id.description, 4);
        VIEW_IDS.put(com.studio.jplayflix.R.id.grid, 5);
    }
    // have we invalidated any values?
    public long dirtyFlags;
    public ImageGridBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                null, VIEW_IDS));
    }
    /**
     * Inflates fragment_vod_quick_actions, the layout this binding maps.
     */
    public static ImageGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes a null component and calls the constructor directly, so the inflated view goes
        // straight to mapBindings without the library's mapper.
        return new ImageGridBinding(null, inflater.inflate(com.studio.jplayflix.R.layout.fragment_vod_quick_actions, parent, attachToParent));
    }

    private ImageGridBinding(DataBindingComponent bindingComponent, View root,
                             Object[] views) {
        // The order is description (4), grid (5), image (1), loader (3), title (2). Description
        // and title are both text views, so their positions must match the base parameters.
        super(bindingComponent, root,
                (MaterialTextView) views[4]
                , (InspectableVerticalGridView) views[5]
                , (ShapeableImageView) views[1]
                , (CircularProgressIndicator) views[3]
                , (MaterialTextView) views[2]
        );
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(com.studio.jplayflix.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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
