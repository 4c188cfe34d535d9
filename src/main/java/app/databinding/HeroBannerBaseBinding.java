/*
 * Abstract binding base for a hero banner: a fading background image, a logo, a title, a
 * description, a ConstraintLayout grouping the texts, and a RecyclerView named fdp. Subclasses
 * resolve the views and pass them to the constructor, which stores them in final fields. It passes
 * 0 local fields, so it tracks no observables.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solsanor.iptv.ui.views.FadingImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class HeroBannerBaseBinding extends ViewDataBinding {

  public final FadingImageView background;

  public final MaterialTextView description;

  public final RecyclerView fdp;

  public final AppCompatImageView logo;

  public final ConstraintLayout texts;

  public final MaterialTextView title;

  /**
   * Parameters are ordered background, description, fdp, logo, texts, title. That order is
   * alphabetical, not layout order, so a subclass must match it exactly.
   */
  public HeroBannerBaseBinding(final Object bindingComponent, final View root,
      final FadingImageView background, final MaterialTextView description, final RecyclerView fdp, final AppCompatImageView logo,
      final ConstraintLayout texts, final MaterialTextView title) {
    super(bindingComponent, root, 0);
    this.background = background;
    this.description = description;
    this.fdp = fdp;
    this.logo = logo;
    this.texts = texts;
    this.title = title;
  }
}
