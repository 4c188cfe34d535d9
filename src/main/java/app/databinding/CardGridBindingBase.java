/*
 * Holds typed references to a grid layout: a vertical grid, four action cards and a title text
 * view, all fixed once at construction.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.solsanor.iptv.ui.views.SimpleActionCard;
import com.google.android.material.textview.MaterialTextView;

public abstract class CardGridBindingBase extends ViewDataBinding {

    public final InspectableVerticalGridView gridView;
    public final SimpleActionCard firstCard;
    public final SimpleActionCard fourthCard;
    public final SimpleActionCard secondCard;
    public final SimpleActionCard thirdCard;
    public final MaterialTextView titleText;

    /**
     * Arguments come as first, second, third card, then grid, fourth card and title, which differs
     * from the field order above; subclasses must pass views in this parameter order.
     */
    public CardGridBindingBase(Object bindingComponent, View root, SimpleActionCard firstCard, SimpleActionCard secondCard, SimpleActionCard thirdCard, InspectableVerticalGridView gridView, SimpleActionCard fourthCard, MaterialTextView titleText) {
        // ROOT_ID is passed as the observable local field count, so this binding observes no
        // fields.
        super(bindingComponent, root, ROOT_ID);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.gridView = gridView;
        this.fourthCard = fourthCard;
        this.titleText = titleText;
    }
    public static final int ROOT_ID = 0;
}
