/*
 * Gives typed access to the group details screen in fragment_group_details: four action cards, the
 * channels grid and the title. inflate creates the layout and optionally adds it to parent, then
 * bind looks each view up once; the root is kept as a plain View and is not cast.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.solsanor.iptv.ui.views.SimpleActionCard;
import com.studio.jplayflix.R;

/**
 * Binding of fragment_group_details: the group's action cards (edit, add channels, delete, sort),
 * the grid of its channels and the group's title.
 */
public final class FragmentGroupDetailsBinding implements ViewBinding {
  private final View rootView;

  public final VerticalGridView gridView;

  public final SimpleActionCard firstCard;

  public final SimpleActionCard secondCard;

  public final SimpleActionCard thirdCard;

  public final SimpleActionCard fourthCard;

  public final TextView titleText;

  private FragmentGroupDetailsBinding(View rootView, VerticalGridView gridView,
      SimpleActionCard firstCard, SimpleActionCard secondCard, SimpleActionCard thirdCard,
      SimpleActionCard fourthCard, TextView titleText) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.fourthCard = fourthCard;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentGroupDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGroupDetailsBinding bind(View rootView) {
    // Fields map to ids by position, not by name: gridView comes from otherSources, firstCard from
    // edit, secondCard from addManyChannels, thirdCard from delete, fourthCard from sort and
    // titleText from title. Reordering the constructor's parameters changes which view each field
    // holds.
    return new FragmentGroupDetailsBinding(rootView, rootView.findViewById(R.id.otherSources),
        rootView.findViewById(R.id.edit), rootView.findViewById(R.id.addManyChannels),
        rootView.findViewById(R.id.delete), rootView.findViewById(R.id.sort),
        rootView.findViewById(R.id.title));
  }
}
