/*
 * Holds seven final view references for a search screen, each set once in the constructor from the
 * argument of the same name, and registers no observable fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * The subclass decides what each field points to; SearchFragmentBinding, for example, supplies its
 * R.id.mic card as cardPrimary and its R.id.passwordText view as inputField.
 */
public abstract class SearchBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final InspectableVerticalGridView gridView;
    public final MaterialCardView cardPrimary;
    public final AppCompatImageView iconView;
    public final MaterialTextView noResultView;
    public final TextInputEditText inputField;
    public final CircularProgressIndicator progressIndicator;
    public final MaterialCardView settingsCard;

    static {
        DEFAULT_ID = 0;
    }

    public SearchBindingBase(Object bindingComponent, View view, InspectableVerticalGridView gridView, MaterialCardView cardPrimary, AppCompatImageView iconView, MaterialTextView noResultView, TextInputEditText inputField, CircularProgressIndicator progressIndicator, MaterialCardView settingsCard) {
        // 0 means no observable local fields, so nothing here triggers onFieldChange.
        super(bindingComponent, view, 0);
        this.gridView = gridView;
        this.cardPrimary = cardPrimary;
        this.iconView = iconView;
        this.noResultView = noResultView;
        this.inputField = inputField;
        this.progressIndicator = progressIndicator;
        this.settingsCard = settingsCard;
    }
}
