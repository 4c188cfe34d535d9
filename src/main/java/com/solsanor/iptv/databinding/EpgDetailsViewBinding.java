/*
 * Holds the views of the epg_details_view layout so callers reach them as typed fields instead of
 * repeated lookups. An instance comes either from inflate, which creates the layout and hands it
 * to bind, or from bind on a view that already exists, and both routes end in the one private
 * constructor.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.studio.jplayflix.R;

/** Binding of epg_details_view: the programme's name and description and its two replay buttons. */
public final class EpgDetailsViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView nameView;

  public final TextView titleView;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  private EpgDetailsViewBinding(LinearLayout rootView, TextView nameView, TextView titleView,
      MaterialButton firstButton, MaterialButton secondButton) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.titleView = titleView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachment off even when attaching, so parent only lends layout
   * parameters; the view is then added explicitly, which needs a non-null parent when
   * attachToParent is true.
   */
  public static EpgDetailsViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.epg_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout, so a layout whose root is another type fails here with
   * ClassCastException.
   */
  public static EpgDetailsViewBinding bind(View rootView) {
    return new EpgDetailsViewBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.nameView), rootView.findViewById(R.id.titleView),
        rootView.findViewById(R.id.firstButton), rootView.findViewById(R.id.secondButton));
  }
}
