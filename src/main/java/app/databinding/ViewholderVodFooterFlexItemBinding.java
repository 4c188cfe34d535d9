/*
 * Binds one footer flex item, a layout whose root is a TextView, exposing that root and a text
 * view found by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.studio.jplayflix.R;

/** Binding of viewholder_vod_footer_flex_item. */
public final class ViewholderVodFooterFlexItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text;

  private ViewholderVodFooterFlexItemBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ViewholderVodFooterFlexItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and attached only on request, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.viewholder_vod_footer_flex_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewholderVodFooterFlexItemBinding bind(View rootView) {
    // findViewById also matches the root view itself, so text and rootView are the same TextView
    // when the root carries R.id.text.
    return new ViewholderVodFooterFlexItemBinding((TextView) rootView,
        rootView.findViewById(R.id.text));
  }
}
