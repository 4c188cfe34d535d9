/*
 * Binds the VOD footer layout: two lists and a section title under a linear layout root. The field
 * names differ from the layout ids, so bind is the one place where each id is matched to its
 * field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.studio.jplayflix.R;

/** Binding of viewholder_vod_footer. */
public final class ViewholderVodFooterBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final RecyclerView topList;

  public final RecyclerView bottomList;

  public final TextView sectionTitle;

  private ViewholderVodFooterBinding(LinearLayoutCompat rootView, RecyclerView topList, RecyclerView bottomList, TextView sectionTitle) {
    this.rootView = rootView;
    this.topList = topList;
    this.bottomList = bottomList;
    this.sectionTitle = sectionTitle;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ViewholderVodFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_vod_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewholderVodFooterBinding bind(View rootView) {
    // topList comes from R.id.audios, bottomList from R.id.subtitles and sectionTitle from
    // R.id.lastUpdate. A missing id gives a null field rather than an exception.
    return new ViewholderVodFooterBinding((LinearLayoutCompat) rootView,
        rootView.findViewById(R.id.audios),
        rootView.findViewById(R.id.subtitles),
        rootView.findViewById(R.id.lastUpdate));
  }
}
