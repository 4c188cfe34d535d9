/*
 * Keeps a single SimpleToggleCard reference for subclass bindings and passes 0 to ViewDataBinding,
 * so it watches no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.views.SimpleToggleCard;

public abstract class ToggleCardBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final SimpleToggleCard toggleCard;

    static {
        DEFAULT_ID = 0;
    }

    public ToggleCardBindingBase(Object bindingComponent, View view, SimpleToggleCard toggleCard) {
        super(bindingComponent, view, 0);
        this.toggleCard = toggleCard;
    }
}
