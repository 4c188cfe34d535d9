package androidx.databinding;

/**
 * The binding component that the data-binding compiler generates for an app. No layout here uses
 * binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
