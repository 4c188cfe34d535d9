/*
 * Declares a binding that keeps direct references to a card's action button and its title and
 * subtitle text views, so callers reach them without lookups; a subclass constructor supplies the
 * views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ActionCardBinding extends ViewDataBinding {

    public static final int NO_INCLUDE_ID = 0;
    public final MaterialButton actionButton;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;

    public ActionCardBinding(Object bindingComponent, View root, MaterialButton actionButton, MaterialTextView subtitleText, MaterialTextView titleText) {
        // Despite the constant's name, the third argument is ViewDataBinding's local field count,
        // so zero means no observable fields are tracked.
        super(bindingComponent, root, NO_INCLUDE_ID);
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
