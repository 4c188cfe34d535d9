package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base of TitleBinding: the root view is the title text view.
 */
public abstract class TitleBinding3 extends ViewDataBinding {
  public final MaterialTextView title;

  public TitleBinding3(Object bindingComponent, View root, MaterialTextView title) {
    super(bindingComponent, root, 0);
    this.title = title;
  }
}
