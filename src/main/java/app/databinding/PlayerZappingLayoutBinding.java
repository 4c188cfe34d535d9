/*
 * Base binding for the player layout with a zapping overlay. It keeps eight views, from the player
 * view to the toast card, as final fields, and offers a static inflate that returns the binding
 * the data binding mapper builds for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class PlayerZappingLayoutBinding extends ViewDataBinding {
    public static final int layoutVersion = 0;
    public final MaterialCardView customToast;
    public final ConstraintLayout fragments;
    public final StyledPlayerView playerView;
    public final FrameLayout topFrameContainer;
    public final ShapeableImageView zapImg;
    public final MaterialTextView zapSubtitle;
    public final MaterialTextView zapTitle;
    public final MaterialCardView zappingCard;

    /**
     * The two MaterialCardView parameters share a type, as do the two MaterialTextView parameters,
     * so only their order decides which field gets which view. The first card is customToast and
     * the last is zappingCard, while the first text view is zapSubtitle and the second is
     * zapTitle.
     */
    public PlayerZappingLayoutBinding(Object obj, View view2, MaterialCardView materialCardView, ConstraintLayout constraintLayout, StyledPlayerView styledPlayerView, FrameLayout frameLayout, ShapeableImageView shapeableImageView, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialCardView materialCardView2) {
        super(obj, view2, 0);
        this.customToast = materialCardView;
        this.fragments = constraintLayout;
        this.playerView = styledPlayerView;
        this.topFrameContainer = frameLayout;
        this.zapImg = shapeableImageView;
        this.zapSubtitle = materialTextView;
        this.zapTitle = materialTextView2;
        this.zappingCard = materialCardView2;
    }

    /** Inflates the player layout (player_layout) into its binding. */
    public static PlayerZappingLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal is generic, so the result takes its type from the return type without a
        // cast, and a null component is passed.
        return ViewDataBinding.inflateInternal(inflater, com.studio.jplayflix.R.layout.player_layout, root, attachToRoot, null);
    }
}
