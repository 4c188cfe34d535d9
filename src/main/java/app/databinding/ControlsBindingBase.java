/*
 * Base binding for a screen with a vertical grid, a container layout, three buttons and a circular
 * progress indicator, all held as final fields. The static inflate turns the fragment_filter
 * layout into a binding: the library looks up the binding class it maps to that layout id, and the
 * cast assumes that class extends this base.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ControlsBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final InspectableVerticalGridView controlsGrid;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ControlsBindingBase(Object _bindingComponent, View _root,
      InspectableVerticalGridView controlsGrid, ConstraintLayout layout, MaterialButton button,
      CircularProgressIndicator progress, MaterialButton secondaryButton,
      MaterialButton tertiaryButton) {
    // With zero local fields, as LOCAL_FIELD_COUNT records, the base class sets up no observable
    // listeners for this layout.
    super(_bindingComponent, _root, 0);
    this.controlsGrid = controlsGrid;
    this.layout = layout;
    this.button = button;
    this.progress = progress;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
  }

    /** Inflates the category filters screen, the layout bound by a ControlsBindingBase. */
    public static ControlsBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // A null binding component is passed, and the cast fails at run time with a
        // ClassCastException if the class the library picks for the layout does not extend this
        // base.
        return (ControlsBindingBase) inflateInternal(inflater, com.studio.jplayflix.R.layout.fragment_filter, root, attachToRoot, null);
    }
}
