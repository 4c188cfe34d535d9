package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base for layouts with a single text view.
 */
public abstract class TextBinding extends ViewDataBinding {
  public final MaterialTextView text;

  public TextBinding(Object _bindingComponent, View _root,
      MaterialTextView text) {
    super(_bindingComponent, _root, 0);
    this.text = text;
  }

  /** Inflates text_loader, a text beside a loader, the single-text layout the loading rows use (see DataBinderMapperImpl). */
  public static TextBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    return (TextBinding) inflateInternal(inflater,
        com.studio.jplayflix.R.layout.text_loader, root, attachToRoot, null);
  }
}
