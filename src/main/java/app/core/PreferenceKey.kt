/*
 * Typed preference keys: a PreferenceKey carries only its stored name, and its type parameter ties
 * a value type to the key at compile time. PreferencesRepository uses that type to pass the
 * matching Class to the store. All keys are shared instances held in the companion.
 */
package app.core

import kotlinx.datetime.Instant as Date2

// Preference keys used across the app.
class PreferenceKey<T>(val name: String) {
    /**
     * The name string, not the property name, identifies a key, and the strings mix snake case,
     * Pascal case and upper case, so each must be kept exactly as written.
     */
    companion object {
        /**
         * Date2 is the kotlinx.datetime Instant, imported under another name.
         */
        val lastPlayLiveTv = PreferenceKey<Date2>("last_play_live_tv")
        val totalPlaybackForToday = PreferenceKey<Long>("total_playback_for_today")
        val lastCloudSyncFetchDate = PreferenceKey<Long>("LastCloudSyncFetchDate")
        val addHostHeader = PreferenceKey<Boolean>("AddHostHeader")
        val ipV4Only = PreferenceKey<Boolean>("IpV4Only")
        val androidTvHomeMigrationDone = PreferenceKey<Boolean>("AndroidTvHomeMigrationDone")
        val syncFailureMigrationDone = PreferenceKey<Boolean>("SyncFailureMigrationDone")
        val composeWorkMigrationDone = PreferenceKey<Boolean>("ComposeWorkMigrationDone")
        val useCustomUserAgent = PreferenceKey<Boolean>("use_custom_user_agent")
        val currentDns = PreferenceKey<String>("current_dns")
        val userAgent = PreferenceKey<String>("user_agent")
        val useBlurEffects = PreferenceKey<Boolean>("UseBlurEffects")
        val channelHistoryEnabled = PreferenceKey<Boolean>("ChannelHistoryEnabled")
        val movieHistoryEnabled = PreferenceKey<Boolean>("MovieHistoryEnabled")
        val seriesHistoryEnabled = PreferenceKey<Boolean>("SeriesHistoryEnabled")
        val latestProfileOnHome = PreferenceKey<String>("LatestProfileOnHome")
        val liveTvDialogHintShown = PreferenceKey<Boolean>("LiveTvDialogHintShown")
        /**
         * Typed as Any, these two keys give no compile-time check of the stored value's type.
         */
        val subPurchases = PreferenceKey<Any>("sub_purchases_2")
        val inAppPurchases = PreferenceKey<Any>("inapp_purchases_2")

        /**
         * The keys AppPreferences reads its fields under. The live TV timer keeps its day and its
         * elapsed time under the two live TV keys above.
         */
        val LIVE_TV_TIMER_DATE = lastPlayLiveTv
        /**
         * These are the same instances as the live TV keys above, so reading LIVE_TV_TIMER_ELAPSED
         * reads "total_playback_for_today".
         */
        val LIVE_TV_TIMER_ELAPSED = totalPlaybackForToday
        /**
         * From here on, each key's stored name is the same as its property name.
         */
        val LANGUAGE = PreferenceKey<String>("LANGUAGE")
        val FIXED_OPTION = PreferenceKey<Boolean>("FIXED_OPTION")
        val MAIN_OPTION = PreferenceKey<Boolean>("MAIN_OPTION")
        val EXTRA_OPTION = PreferenceKey<Boolean>("EXTRA_OPTION")
        val SIDE_OPTION = PreferenceKey<Boolean>("SIDE_OPTION")
        val HIDDEN_OPTION = PreferenceKey<Boolean>("HIDDEN_OPTION")
        val OPTIONAL_FEATURE = PreferenceKey<Boolean>("OPTIONAL_FEATURE")
        val ADVANCED_OPTION = PreferenceKey<Boolean>("ADVANCED_OPTION")
        val DEFAULT_OPTION = PreferenceKey<Boolean>("DEFAULT_OPTION")
        val CUSTOM_VALUE = PreferenceKey<String>("CUSTOM_VALUE")
        val FULL_LOG = PreferenceKey<Boolean>("FULL_LOG")
        val STATIC_OPTION = PreferenceKey<Boolean>("STATIC_OPTION")
        val EXTRA_FLAG = PreferenceKey<Boolean>("EXTRA_FLAG")
        val STORED_VALUE = PreferenceKey<String>("STORED_VALUE")
    }
}
