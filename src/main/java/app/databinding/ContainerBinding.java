/*
 * Holds the single view group of a layout as a field, for code that places content such as
 * fragments inside it.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    public final ViewGroup container;

    public ContainerBinding(Object bindingComponent, View root, ViewGroup container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }
}
