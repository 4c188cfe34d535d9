/*
 * Turns layout resources into binding objects in two steps that share no state. getLayoutId reads
 * the tag string on an inflated root and returns its R.layout id. The getDataBinder overloads then
 * build the app.databinding object for that id, around one root view or an array of roots. Both
 * switches list the same layouts, so any tag that getLayoutId recognises has a binding case here,
 * and a new layout needs a case in each. Unknown ids and tags fall through to 0 from getLayoutId
 * and to null from getDataBinder.
 */
package androidx.databinding;

import android.view.View;

import com.studio.jplayflix.R;

/**
 * Maps each layout to the app.databinding class that binds it, in place of the mapper the
 * data-binding compiler generates. DataBindingUtil creates one; its inflate and bind methods ask it
 * for the binding of a layout id, and its bind(View) asks for the layout id of a root's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Single-root lookup. Each case constructs a new binding around view, so two calls with the
     * same root give two distinct binding objects. component is handed on unchanged;
     * DataBindingComponent declares nothing, so the bindings have no adapters to look up in it.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The binding class depends only on layoutId, not on the view's tag or type. For example,
        // getDataBinder(c, v, R.layout.card) returns new CardBinding(c, v). The view is not
        // checked against the layout before the constructor receives it.
        switch (layoutId) {
            // Each case ends in a return, so no case falls through into the next constructor.
            case R.layout.action_button:
                return new app.databinding.ActionButtonBinding(component, view);
            case R.layout.action_card:
                return new app.databinding.ActionCardBindingImpl(component, view);
            case R.layout.action_dialog:
                return new app.databinding.ActionDialogBinding(component, view);
            // The binding's class name need not follow the layout's name: viewholder_epg_footer is
            // bound by ActionItemBindingImpl. This switch alone decides which class binds a
            // layout, so renaming either side means editing the case by hand.
            case R.layout.viewholder_epg_footer:
                return new app.databinding.ActionItemBindingImpl(component, view);
            case R.layout.viewholder_top_frame_epg:
                return new app.databinding.ProfileBinding(component, view);
            // The bindings of five layouts take an array of roots: arrow_label,
            // checkbox_text_image_item, switch_item, text_card_image and tile. Here the single
            // root is wrapped in a one-element array, so it reaches the same constructor as in the
            // View[] overload below.
            case R.layout.arrow_label:
                return new app.databinding.ArrowLabelBinding(component, new View[] {view});
            case R.layout.viewholder_vod_footer:
                return new app.databinding.AudiosSubtitlesListBindingImpl(component, view);
            case R.layout.big_channel_card_1:
                return new app.databinding.BigChannelCardBinding(component, view);
            case R.layout.big_channel_card_2:
                return new app.databinding.BigChannelCardBinding2(component, view);
            case R.layout.big_channel_card:
                return new app.databinding.BigChannelCardBindingImpl(component, view);
            case R.layout.button:
                return new app.databinding.ButtonBinding(component, view);
            case R.layout.button_3:
                return new app.databinding.ButtonBinding3(component, view);
            case R.layout.card:
                return new app.databinding.CardBinding(component, view);
            case R.layout.card_2:
                return new app.databinding.CardBinding2(component, view);
            case R.layout.card_image_text:
                return new app.databinding.CardImageTextBinding(component, view);
            case R.layout.viewholder_recommendation:
                return new app.databinding.CardImageTitleBindingImpl(component, view);
            case R.layout.card_scroll_text:
                return new app.databinding.CardScrollTextBinding(component, view);
            case R.layout.card_subtitle:
                return new app.databinding.CardSubtitleBinding(component, view);
            case R.layout.card_text_2:
                return new app.databinding.CardTextBinding2(component, view);
            case R.layout.card_text:
                return new app.databinding.CardTextBindingImpl(component, view);
            case R.layout.channel_card_2:
                return new app.databinding.ChannelCardBinding2(component, view);
            case R.layout.fragment_current_playing_channel_info:
                return new app.databinding.ChannelInfoBinding(component, view);
            case R.layout.check_card:
                return new app.databinding.CheckCardBinding(component, view);
            // This is one of the array-constructor layouts, so its case in the View[] overload
            // below must name the same binding class as this one.
            case R.layout.checkbox_text_image_item:
                return new app.databinding.CheckboxTextImageItemBindingImpl(component, new View[] {view});
            case R.layout.categories_card:
                return new app.databinding.CategoriesCardBindingImpl(component, view);
            case R.layout.cover_card:
                return new app.databinding.CoverCardBinding(component, view);
            case R.layout.fragment_vod_player:
                return new app.databinding.VodPlayerBinding2(component, view);
            case R.layout.container:
                return new app.databinding.ContainerBindingImpl(component, view);
            case R.layout.dialog:
                return new app.databinding.DialogBinding(component, view);
            case R.layout.dialog_auth:
                return new app.databinding.DialogTitleBindingImpl(component, view);
            case R.layout.edit_text:
                return new app.databinding.EditTextBinding(component, view);
            case R.layout.foreground_card:
                return new app.databinding.ForegroundCardBinding(component, view);
            case R.layout.fragment_vod_details_host:
                return new app.databinding.HostBackgroundBindingImpl(component, view);
            case R.layout.dialog_input:
                return new app.databinding.InputDialogBinding(component, view);
            case R.layout.viewholder_setting_button_type_nav:
                return new app.databinding.LoaderBinding(component, view);
            case R.layout.fragment_auth:
                return new app.databinding.LoginBinding2(component, view);
            case R.layout.fragment_credentials:
                return new app.databinding.LoginBinding(component, view);
            case R.layout.named_card:
                return new app.databinding.NamedCardBinding(component, view);
            case R.layout.player_layout:
                return new app.databinding.PlayerLayoutBindingImpl(component, view);
            case R.layout.poster_card:
                return new app.databinding.PosterCardBindingImpl(component, view);
            case R.layout.profile_card:
                return new app.databinding.ProfileCardBinding(component, view);
            case R.layout.profile_card_2:
                return new app.databinding.ProfileCardBinding2(component, view);
            case R.layout.viewholder_episode:
                return new app.databinding.ProgressCardBinding2(component, view);
            case R.layout.progress_card:
                return new app.databinding.ProgressCardBindingImpl(component, view);
            case R.layout.rating_card:
                return new app.databinding.RatingCardBinding(component, view);
            case R.layout.viewholder_episode_info:
                return new app.databinding.RootCardBinding(component, view);
            case R.layout.viewholder_live_top_frame_action:
                return new app.databinding.SingleButtonBinding(component, view);
            case R.layout.single_text:
                return new app.databinding.SingleTextBindingImpl(component, view);
            case R.layout.switch_item:
                return new app.databinding.SwitchItemBindingImpl(component, new View[] {view});
            case R.layout.text_2:
                return new app.databinding.TextBinding2(component, view);
            case R.layout.text_3:
                return new app.databinding.TextBinding3(component, view);
            case R.layout.viewholder_text:
                return new app.databinding.TextBinding4(component, view);
            case R.layout.text_card_2:
                return new app.databinding.TextCardBinding2(component, view);
            case R.layout.text_card_image:
                return new app.databinding.TextCardImageBindingImpl(component, new View[] {view});
            case R.layout.text_frame:
                return new app.databinding.TextFrameBindingImpl(component, view);
            case R.layout.text_loader:
                return new app.databinding.TextLoaderBinding(component, view);
            // Worked case: getDataBinder(c, v, R.layout.tile) builds TileBindingImpl(c, new View[]
            // {v}), the same object the View[] overload would build for views = {v}.
            case R.layout.tile:
                return new app.databinding.TileBindingImpl(component, new View[] {view});
            case R.layout.title:
                return new app.databinding.TitleBinding(component, view);
            case R.layout.title_2:
                return new app.databinding.TitleBinding2(component, view);
            case R.layout.title_subtitle:
                return new app.databinding.TitleSubtitleBinding(component, view);
            case R.layout.trailing_text_item:
                return new app.databinding.TrailingTextItemBindingImpl(component, view);
            case R.layout.fragment_qr_code:
                return new app.databinding.WebViewFormBinding(component, view);
            // The order of cases has no effect, since Java selects a case by id equality. A new
            // layout can go anywhere in the switch, as long as its id is not already listed.
            case R.layout.actions:
                return new app.databinding.ActionsBinding(component, view);
            case R.layout.fragment_group_details:
                return new app.databinding.ActionsPanelBinding(component, view);
            case R.layout.fragment_captions:
                return new app.databinding.AudioSubtitleBinding(component, view);
            case R.layout.background_channels:
                return new app.databinding.BackgroundChannelsBinding(component, view);
            case R.layout.channel_grid:
                return new app.databinding.ChannelGridBinding(component, view);
            case R.layout.fragment_live_top_frame_captions:
                return new app.databinding.ChannelListBindingImpl(component, view);
            case R.layout.fragment_vertical_nav:
                return new app.databinding.ChannelsBinding(component, view);
            case R.layout.fragment_filter:
                return new app.databinding.ContentBinding(component, view);
            case R.layout.dates_rows:
                return new app.databinding.DatesRowsBinding(component, view);
            case R.layout.fragment_vod_details:
                return new app.databinding.DetailsBinding(component, view);
            case R.layout.details_2:
                return new app.databinding.DetailsBinding2(component, view);
            case R.layout.download_panel:
                return new app.databinding.DownloadPanelBindingImpl(component, view);
            case R.layout.epg_grid:
                return new app.databinding.EpgGridBinding(component, view);
            case R.layout.fragment_search_settings:
                return new app.databinding.FilterToggleBinding(component, view);
            case R.layout.fragment_vod_list:
                return new app.databinding.GridAndRowsBindingImpl(component, view);
            case R.layout.view_home_header:
                return new app.databinding.HeroBannerBinding(component, view);
            case R.layout.home_browse:
                return new app.databinding.HomeBrowseBindingImpl(component, view);
            case R.layout.fragment_home:
                return new app.databinding.HomeMenuBinding(component, view);
            case R.layout.fragment_main_home:
                return new app.databinding.HomeRowsBindingImpl(component, view);
            case R.layout.fragment_live_top_frame_past_epg:
                return new app.databinding.HorizontalGridBindingImpl(component, view);
            case R.layout.fragment_vod_quick_actions:
                return new app.databinding.ImageGridBinding(component, view);
            case R.layout.live_tv_item:
                return new app.databinding.LiveTvItemBinding(component, view);
            case R.layout.picker_dialog:
                return new app.databinding.PickerDialogBindingImpl(component, view);
            case R.layout.fragment_channels_grid:
                return new app.databinding.ProfileChannelsBinding(component, view);
            case R.layout.fragment_multiple_channel_selection:
                return new app.databinding.ProfilesBinding(component, view);
            case R.layout.program_item:
                return new app.databinding.ProgramItemBindingImpl(component, view);
            case R.layout.row:
                return new app.databinding.RowBinding(component, view);
            case R.layout.search_fragment:
                return new app.databinding.SearchFragmentBinding(component, view);
            case R.layout.fragment_episodes:
                return new app.databinding.SeasonsBinding(component, view);
            case R.layout.fragment_epg:
                return new app.databinding.SurfaceToolbarGridBindingImpl(component, view);
            case R.layout.fragment_live_top_frame:
                return new app.databinding.TopFrameBinding(component, view);
            // Any id not matched by one of the cases above leaves the switch and reaches the null
            // below.
            case R.layout.fragment_timeline:
                return new app.databinding.VerticalGridBindingImpl(component, view);
        }
        // No binding exists for this id. Through DataBindingUtil, a null here comes back from
        // inflate or bind as a null binding, not as an exception. A layout missing from this
        // switch therefore shows up at the caller.
        return null;
    }

    /**
     * Multi-root lookup for the View[] overload. It returns a binding for the five
     * array-constructor layouts, or for any single-root layout when exactly one view is passed.
     * For example, views of length 1 with R.layout.card gives CardBinding through the overload
     * above, while length 2 with R.layout.card gives null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before anything indexes views. The views[0] in the
        // fallback below is therefore reached only with at least one element.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only layouts whose bindings take View[] match here. The array goes to the constructor as
        // it is, of any length, without checking that its views belong to the layout.
        switch (layoutId) {
            case R.layout.arrow_label:
                return new app.databinding.ArrowLabelBinding(component, views);
            case R.layout.checkbox_text_image_item:
                return new app.databinding.CheckboxTextImageItemBindingImpl(component, views);
            case R.layout.switch_item:
                return new app.databinding.SwitchItemBindingImpl(component, views);
            case R.layout.text_card_image:
                return new app.databinding.TextCardImageBindingImpl(component, views);
            case R.layout.tile:
                return new app.databinding.TileBindingImpl(component, views);
        }
        // A layout with a single root is bound from that root.
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    /**
     * This is the reverse direction, used for bind(View). The argument is the tag string on a
     * binding layout's root, and the result is that layout's R.layout id, or 0 when the tag is
     * null or not listed.
     */
    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null is checked first. An
        // untagged root therefore gets 0 instead of an exception.
        if (tag == null) {
            return 0;
        }
        // Matching is exact String equality. "layout/tile_0" gives R.layout.tile, but
        // "layout/tile_1", "Layout/tile_0" or a tag with extra text gives 0. Every listed tag is
        // "layout/", then the layout's name, then "_0".
        switch (tag) {
            // Worked path: bind(View) on a root tagged "layout/action_button_0" gets
            // R.layout.action_button here. It then passes that id to getDataBinder, which builds
            // ActionButtonBinding.
            case "layout/action_button_0":
                return R.layout.action_button;
            case "layout/action_card_0":
                return R.layout.action_card;
            case "layout/action_dialog_0":
                return R.layout.action_dialog;
            case "layout/viewholder_epg_footer_0":
                return R.layout.viewholder_epg_footer;
            case "layout/viewholder_top_frame_epg_0":
                return R.layout.viewholder_top_frame_epg;
            case "layout/arrow_label_0":
                return R.layout.arrow_label;
            case "layout/viewholder_vod_footer_0":
                return R.layout.viewholder_vod_footer;
            case "layout/big_channel_card_1_0":
                return R.layout.big_channel_card_1;
            case "layout/big_channel_card_2_0":
                return R.layout.big_channel_card_2;
            case "layout/big_channel_card_0":
                return R.layout.big_channel_card;
            case "layout/button_0":
                return R.layout.button;
            case "layout/button_3_0":
                return R.layout.button_3;
            case "layout/card_0":
                return R.layout.card;
            case "layout/card_2_0":
                return R.layout.card_2;
            case "layout/card_image_text_0":
                return R.layout.card_image_text;
            case "layout/viewholder_recommendation_0":
                return R.layout.viewholder_recommendation;
            case "layout/card_scroll_text_0":
                return R.layout.card_scroll_text;
            case "layout/card_subtitle_0":
                return R.layout.card_subtitle;
            case "layout/card_text_2_0":
                return R.layout.card_text_2;
            case "layout/card_text_0":
                return R.layout.card_text;
            case "layout/channel_card_2_0":
                return R.layout.channel_card_2;
            case "layout/fragment_current_playing_channel_info_0":
                return R.layout.fragment_current_playing_channel_info;
            case "layout/check_card_0":
                return R.layout.check_card;
            case "layout/checkbox_text_image_item_0":
                return R.layout.checkbox_text_image_item;
            case "layout/categories_card_0":
                return R.layout.categories_card;
            case "layout/cover_card_0":
                return R.layout.cover_card;
            case "layout/fragment_vod_player_0":
                return R.layout.fragment_vod_player;
            case "layout/container_0":
                return R.layout.container;
            case "layout/dialog_0":
                return R.layout.dialog;
            case "layout/dialog_auth_0":
                return R.layout.dialog_auth;
            case "layout/edit_text_0":
                return R.layout.edit_text;
            case "layout/foreground_card_0":
                return R.layout.foreground_card;
            case "layout/fragment_vod_details_host_0":
                return R.layout.fragment_vod_details_host;
            case "layout/dialog_input_0":
                return R.layout.dialog_input;
            // The tag carries the layout name, not the binding class. This tag comes back as
            // R.layout.viewholder_setting_button_type_nav, and only getDataBinder turns that id
            // into a LoaderBinding.
            case "layout/viewholder_setting_button_type_nav_0":
                return R.layout.viewholder_setting_button_type_nav;
            case "layout/fragment_auth_0":
                return R.layout.fragment_auth;
            case "layout/fragment_credentials_0":
                return R.layout.fragment_credentials;
            case "layout/named_card_0":
                return R.layout.named_card;
            case "layout/player_layout_0":
                return R.layout.player_layout;
            case "layout/poster_card_0":
                return R.layout.poster_card;
            case "layout/profile_card_0":
                return R.layout.profile_card;
            case "layout/profile_card_2_0":
                return R.layout.profile_card_2;
            case "layout/viewholder_episode_0":
                return R.layout.viewholder_episode;
            case "layout/progress_card_0":
                return R.layout.progress_card;
            case "layout/rating_card_0":
                return R.layout.rating_card;
            case "layout/viewholder_episode_info_0":
                return R.layout.viewholder_episode_info;
            case "layout/viewholder_live_top_frame_action_0":
                return R.layout.viewholder_live_top_frame_action;
            case "layout/single_text_0":
                return R.layout.single_text;
            case "layout/switch_item_0":
                return R.layout.switch_item;
            case "layout/text_2_0":
                return R.layout.text_2;
            case "layout/text_3_0":
                return R.layout.text_3;
            case "layout/viewholder_text_0":
                return R.layout.viewholder_text;
            case "layout/text_card_2_0":
                return R.layout.text_card_2;
            case "layout/text_card_image_0":
                return R.layout.text_card_image;
            case "layout/text_frame_0":
                return R.layout.text_frame;
            case "layout/text_loader_0":
                return R.layout.text_loader;
            case "layout/tile_0":
                return R.layout.tile;
            case "layout/title_0":
                return R.layout.title;
            case "layout/title_2_0":
                return R.layout.title_2;
            case "layout/title_subtitle_0":
                return R.layout.title_subtitle;
            case "layout/trailing_text_item_0":
                return R.layout.trailing_text_item;
            case "layout/fragment_qr_code_0":
                return R.layout.fragment_qr_code;
            case "layout/actions_0":
                return R.layout.actions;
            case "layout/fragment_group_details_0":
                return R.layout.fragment_group_details;
            case "layout/fragment_captions_0":
                return R.layout.fragment_captions;
            case "layout/background_channels_0":
                return R.layout.background_channels;
            case "layout/channel_grid_0":
                return R.layout.channel_grid;
            case "layout/fragment_live_top_frame_captions_0":
                return R.layout.fragment_live_top_frame_captions;
            case "layout/fragment_vertical_nav_0":
                return R.layout.fragment_vertical_nav;
            case "layout/fragment_filter_0":
                return R.layout.fragment_filter;
            case "layout/dates_rows_0":
                return R.layout.dates_rows;
            case "layout/fragment_vod_details_0":
                return R.layout.fragment_vod_details;
            case "layout/details_2_0":
                return R.layout.details_2;
            case "layout/download_panel_0":
                return R.layout.download_panel;
            case "layout/epg_grid_0":
                return R.layout.epg_grid;
            case "layout/fragment_search_settings_0":
                return R.layout.fragment_search_settings;
            case "layout/fragment_vod_list_0":
                return R.layout.fragment_vod_list;
            case "layout/view_home_header_0":
                return R.layout.view_home_header;
            case "layout/home_browse_0":
                return R.layout.home_browse;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/fragment_main_home_0":
                return R.layout.fragment_main_home;
            case "layout/fragment_live_top_frame_past_epg_0":
                return R.layout.fragment_live_top_frame_past_epg;
            case "layout/fragment_vod_quick_actions_0":
                return R.layout.fragment_vod_quick_actions;
            case "layout/live_tv_item_0":
                return R.layout.live_tv_item;
            case "layout/picker_dialog_0":
                return R.layout.picker_dialog;
            case "layout/fragment_channels_grid_0":
                return R.layout.fragment_channels_grid;
            case "layout/fragment_multiple_channel_selection_0":
                return R.layout.fragment_multiple_channel_selection;
            case "layout/program_item_0":
                return R.layout.program_item;
            case "layout/row_0":
                return R.layout.row;
            case "layout/search_fragment_0":
                return R.layout.search_fragment;
            case "layout/fragment_episodes_0":
                return R.layout.fragment_episodes;
            case "layout/fragment_epg_0":
                return R.layout.fragment_epg;
            case "layout/fragment_live_top_frame_0":
                return R.layout.fragment_live_top_frame;
            // This is the last listed tag; any other string leaves the switch and gets 0.
            case "layout/fragment_timeline_0":
                return R.layout.fragment_timeline;
        }
        // 0 means no binding layout. DataBindingUtil's bind(View) rejects a root whose tag gives 0
        // with an IllegalArgumentException, without calling getDataBinder.
        return 0;
    }

    /**
     * Called with variable ids from the BR class; any id other than 0 gets null here.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The layouts declare no variables, so only BR._all (0) has a name.
        return localId == 0 ? "_all" : null;
    }
}
