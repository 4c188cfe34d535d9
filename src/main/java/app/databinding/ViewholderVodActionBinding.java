/*
 * Wraps a single details-header action layout, a frame root holding one MaterialButton, which is
 * created by inflate or bound to an existing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.studio.jplayflix.R;

/** Binding of viewholder_vod_action: one action button of the details header. */
public final class ViewholderVodActionBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final MaterialButton button;

  private ViewholderVodActionBinding(FrameLayout rootView, MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewholderVodActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached. The addView below attaches it when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_vod_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewholderVodActionBinding bind(View rootView) {
    // The button lookup is not null-checked, and the root must be a FrameLayout for the cast to
    // succeed.
    return new ViewholderVodActionBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.button));
  }
}
