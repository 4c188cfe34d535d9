/*
 * Abstract binding base for a list panel holding a title, a subtitle, a divider and two vertical
 * grid lists. Subclasses pass the views in, and the constructor stores them in final fields. It
 * tracks no observable fields. DEFAULT_VALUE is assigned in a static block, so it is not a
 * compile-time constant.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ListPanelBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  /**
   * Typed as a plain View, so any view class in the layout fits this slot.
   */
  public final View divider;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public final InspectableVerticalGridView primaryList;

  public final InspectableVerticalGridView secondaryList;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The parameter order is primaryList, divider, titleText, subtitleText, secondaryList, which
   * differs from the field order. A subclass must pass its views in this sequence.
   */
  public ListPanelBaseBinding(final Object bindingComponent, final View root,
      final InspectableVerticalGridView primaryList, final View divider, final MaterialTextView titleText, final MaterialTextView subtitleText,
      final InspectableVerticalGridView secondaryList) {
    super(bindingComponent, root, 0);
    this.divider = divider;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
