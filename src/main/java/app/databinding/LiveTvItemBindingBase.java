/*
 * Holds ten final view references for a live TV item, each assigned once from the constructor
 * argument of the same name, with 0 observable fields passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solsanor.iptv.ui.views.LiveTvSlider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Field names say nothing certain about which view a subclass supplies; LiveTvItemBinding, for
 * one, passes its R.id.category view as titleView and its R.id.title view as dateView.
 */
public abstract class LiveTvItemBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final ShapeableImageView imageView;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    public final AppCompatImageView logoView;
    public final LiveTvSlider slider;
    public final MaterialTextView startHourView;
    public final MaterialTextView endHourView;
    public final RecyclerView recyclerView;
    public final MaterialTextView categoryView;
    public final MaterialTextView dateView;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Argument order must match the subclass call exactly, since most arguments share the
     * MaterialTextView type and a swap would compile without error.
     */
    public LiveTvItemBindingBase(Object bindingComponent, View view, ShapeableImageView imageView, MaterialTextView titleView, MaterialTextView subtitleView, AppCompatImageView logoView, LiveTvSlider slider, MaterialTextView startHourView, MaterialTextView endHourView, RecyclerView recyclerView, MaterialTextView categoryView, MaterialTextView dateView) {
        super(bindingComponent, view, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.logoView = logoView;
        this.slider = slider;
        this.startHourView = startHourView;
        this.endHourView = endHourView;
        this.recyclerView = recyclerView;
        this.categoryView = categoryView;
        this.dateView = dateView;
    }
}
