/*
 * Base binding for a text card with an image, a letter, two texts and the card view, each stored
 * as a final field. The constructor takes its three MaterialTextView arguments as letter, text,
 * text2 in that order, and since they share a type, the compiler would not catch a swap at the
 * call site.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class TextCardBinding extends ViewDataBinding {
    public static final int layoutVersion = 0;
    public final ShapeableImageView image;
    public final MaterialTextView letter;
    public final MaterialTextView text;
    public final MaterialTextView text2;
    public final MaterialCardView textCard;

    public TextCardBinding(Object obj, View view2, ShapeableImageView shapeableImageView, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialCardView materialCardView) {
        super(obj, view2, 0);
        this.image = shapeableImageView;
        this.letter = materialTextView;
        this.text = materialTextView2;
        this.text2 = materialTextView3;
        this.textCard = materialCardView;
    }
}
