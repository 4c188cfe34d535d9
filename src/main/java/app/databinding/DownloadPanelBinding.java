/*
 * Exposes a download panel's views as fields: four DownloadCard views, a submit button and a
 * FrameLayout, all supplied by a subclass constructor. The static inflate method is the entry
 * point; it creates the layout and returns the binding that the library built for it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.views.DownloadCard;
import com.google.android.material.button.MaterialButton;

public abstract class DownloadPanelBinding extends ViewDataBinding {
    public static final int NO_INCLUDE_ID = 0;

    public final FrameLayout blurView;
    public final DownloadCard epgCard;
    public final DownloadCard liveCard;
    public final DownloadCard moviesCard;
    public final DownloadCard seriesCard;
    public final MaterialButton submitButton;

    public DownloadPanelBinding(Object bindingComponent, View root, FrameLayout blurView, DownloadCard epgCard, DownloadCard liveCard, DownloadCard moviesCard, DownloadCard seriesCard, MaterialButton submitButton) {
        // Zero is passed as ViewDataBinding's local field count, so no observable fields are
        // tracked.
        super(bindingComponent, root, NO_INCLUDE_ID);

        this.blurView = blurView;
        this.epgCard = epgCard;
        this.liveCard = liveCard;
        this.moviesCard = moviesCard;
        this.seriesCard = seriesCard;
        this.submitButton = submitButton;
    }

    /** Inflates the download step of setup, the layout bound by a DownloadPanelBinding. */
    public static DownloadPanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The cast holds only while download_panel's binding class extends DownloadPanelBinding;
        // the null argument selects the default binding component.
        return (DownloadPanelBinding) inflateInternal(inflater, com.studio.jplayflix.R.layout.download_panel, root, attachToRoot, null);
    }
}
