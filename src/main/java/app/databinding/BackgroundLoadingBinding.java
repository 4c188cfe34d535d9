/*
 * Base binding for a layout with two background images and a loading card. It stores the three
 * views as final fields that callers reach directly, and concrete subclasses supply them after
 * mapping the layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class BackgroundLoadingBinding extends ViewDataBinding {
    public static final int layoutVersion = 0;
    public final AppCompatImageView background;
    public final AppCompatImageView blurredBackground;
    public final MaterialCardView loadingCard;

    public BackgroundLoadingBinding(Object obj, View view2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, MaterialCardView materialCardView) {
        super(obj, view2, 0);
        this.background = appCompatImageView;
        this.blurredBackground = appCompatImageView2;
        this.loadingCard = materialCardView;
    }
}
