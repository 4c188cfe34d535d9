/*
 * Abstract binding for the home screen: a menu column of HomeMenuItem entries, a fragment
 * container, blur and gradient overlays, an app version label and a card used for custom toasts. A
 * subclass resolves the views and passes all fifteen to the constructor, which only stores them
 * and declares no observable fields. The static inflate asks data binding to inflate fragment_home
 * and casts whatever binding comes back.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.views.HomeMenuItem;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class HomeMenuBaseBinding extends ViewDataBinding {

    @NonNull
    public final HomeMenuItem accountItem;
    @NonNull
    public final MaterialTextView appVersionText;
    @NonNull
    public final View blurView;
    @NonNull
    public final MaterialCardView customToast;
    @NonNull
    public final View gradientView;
    @NonNull
    public final HomeMenuItem homeItem;
    @NonNull
    public final LinearLayoutCompat menuLayout;
    @NonNull
    public final HomeMenuItem moviesItem;
    @NonNull
    public final HomeMenuItem profileItem;
    @NonNull
    public final HomeMenuItem replayItem;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final HomeMenuItem searchItem;
    @NonNull
    public final HomeMenuItem seriesItem;
    @NonNull
    public final HomeMenuItem settingsItem;
    @NonNull
    public final HomeMenuItem tvItem;

    /**
     * Parameter order is fixed by this signature, not by field or slot order. Swapping two
     * HomeMenuItem arguments would still compile but would wire the wrong menu entry, so
     * subclasses must pass views in exactly this order.
     */
    public HomeMenuBaseBinding(Object _bindingComponent, View _root, HomeMenuItem accountItem, MaterialTextView appVersionText, View blurView, MaterialCardView customToast, View gradientView, HomeMenuItem homeItem, LinearLayoutCompat menuLayout, HomeMenuItem moviesItem, HomeMenuItem profileItem, HomeMenuItem replayItem, FrameLayout fragmentContainer, HomeMenuItem searchItem, HomeMenuItem seriesItem, HomeMenuItem settingsItem, HomeMenuItem tvItem) {
        super(_bindingComponent, _root, 0);
        this.accountItem = accountItem;
        this.appVersionText = appVersionText;
        this.blurView = blurView;
        this.customToast = customToast;
        this.gradientView = gradientView;
        this.homeItem = homeItem;
        this.menuLayout = menuLayout;
        this.moviesItem = moviesItem;
        this.profileItem = profileItem;
        this.replayItem = replayItem;
        this.fragmentContainer = fragmentContainer;
        this.searchItem = searchItem;
        this.seriesItem = seriesItem;
        this.settingsItem = settingsItem;
        this.tvItem = tvItem;
    }

    public static final int includeId = 0;

    /**
     * Inflates fragment_home; the mapper gives its concrete HomeMenuBinding.
     */
    public static HomeMenuBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The null argument means no binding component is used; the cast throws ClassCastException
        // if the binding returned for fragment_home is of another type.
        return ((HomeMenuBaseBinding) inflateInternal(inflater, com.studio.jplayflix.R.layout.fragment_home, root, attachToRoot, null));
    }
}
