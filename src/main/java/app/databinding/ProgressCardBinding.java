/*
 * Exposes a progress card's cover image, linear progress bar, title and two subtitle text views as
 * fields, set once by a subclass constructor. A static inflate creates progress_card and returns
 * its binding, so callers can work with these views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public abstract class ProgressCardBinding extends ViewDataBinding {

    public static final int NO_INCLUDE_ID = 0;
    public final ShapeableImageView coverImage;
    public final LinearProgressIndicator progressBar;
    public final MaterialTextView subtitle1Text;
    public final MaterialTextView subtitle2Text;
    public final MaterialTextView titleText;

    public ProgressCardBinding(Object bindingComponent, View root, ShapeableImageView coverImage, LinearProgressIndicator progressBar, MaterialTextView subtitle1Text, MaterialTextView subtitle2Text, MaterialTextView titleText) {
        // Zero is the local field count, so no observable fields are tracked.
        super(bindingComponent, root, NO_INCLUDE_ID);
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.subtitle1Text = subtitle1Text;
        this.subtitle2Text = subtitle2Text;
        this.titleText = titleText;
    }

    /** Inflates the progress card, the one layout bound by a ProgressCardBinding. */
    public static ProgressCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast holds only while progress_card's binding class extends ProgressCardBinding; the
        // null argument selects the default binding component.
        return (ProgressCardBinding) inflateInternal(inflater, R.layout.progress_card, root, attachToRoot, null);
    }
}
