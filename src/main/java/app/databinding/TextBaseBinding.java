/*
 * Abstract binding base holding one MaterialTextView. It also offers a static inflate that goes
 * through ViewDataBinding.inflateInternal, so the returned binding is whatever concrete class is
 * generated for the text_2 layout. DEFAULT_VALUE is set in a static block and is read at run time.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final MaterialTextView text;

  static {
    DEFAULT_VALUE = 0;
  }

  public TextBaseBinding(final Object bindingComponent, final View root, final MaterialTextView text) {
    super(bindingComponent, root, 0);
    this.text = text;
  }

    /**
     * Inflates text_2; the mapper gives its concrete binding.
     */
    public static TextBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component. The cast throws ClassCastException if the binding built
        // for text_2 is not a TextBaseBinding.
        return ((TextBaseBinding) inflateInternal(inflater, com.studio.jplayflix.R.layout.text_2, root, attachToRoot, null));
    }
}
