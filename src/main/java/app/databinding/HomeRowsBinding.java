/*
 * Exposes the binding of the included header and the rows grid of one layout. The superclass gets
 * one local field slot, while every other binding here passes zero.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;

public abstract class HomeRowsBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final HeroBannerBaseBinding header;

  public final InspectableVerticalGridView rows;

  public HomeRowsBinding(Object _bindingComponent, View _root,
      HeroBannerBaseBinding header, InspectableVerticalGridView rows) {
    super(_bindingComponent, _root, 1);
    this.header = header;
    this.rows = rows;
  }
}
