/*
 * Holds the five views of the viewholder_setting_button_type_nav layout and inflates that layout
 * through the data binding library. The constructor sets each field once, and the zero passed to
 * the superclass means no observable fields are tracked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public abstract class ButtonTypeNavBinding extends ViewDataBinding {

  public final AppCompatImageView icon;

  public final CircularProgressIndicator progress;

  public final MaterialCardView card;

  public final MaterialTextView title;

  public final MaterialTextView subtitle;

  public ButtonTypeNavBinding(Object _bindingComponent, View _root,
                                 AppCompatImageView icon, MaterialTextView title, CircularProgressIndicator progress,
                                 MaterialTextView subtitle, MaterialCardView card) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.title = title;
    this.progress = progress;
    this.subtitle = subtitle;
    this.card = card;
  }



  /**
   * Passing false for attaching gives the new view layout parameters from the given RecyclerView
   * but does not add it, because a RecyclerView adds item views itself. The cast fails at runtime
   * if the library returns a binding of another type for this layout.
   */
  public static ButtonTypeNavBinding inflate(final LayoutInflater layoutInflater,
                                   final RecyclerView itemsList) {
    // creating a mapper makes sure its class is loaded and initialised
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    return (ButtonTypeNavBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.viewholder_setting_button_type_nav, itemsList, false,
            null);
  }

}
