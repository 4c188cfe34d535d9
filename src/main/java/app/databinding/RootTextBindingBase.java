/*
 * Base binding that holds a single final text view, rootText, and offers a static inflate that
 * builds the viewholder_episode_info layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class RootTextBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final MaterialTextView rootText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public RootTextBindingBase(Object _bindingComponent, View _root,
      MaterialTextView rootText) {
    super(_bindingComponent, _root, 0);
    this.rootText = rootText;
  }

  /** Inflates viewholder_episode_info, the one layout this binding is generated for. */
  public static RootTextBindingBase inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    // This uses the default binding component; the binding class is chosen from the layout id and
    // returned typed as this base.
    return androidx.databinding.DataBindingUtil.inflate(inflater,
        com.studio.jplayflix.R.layout.viewholder_episode_info, parent, attachToParent);
  }
}
