package app.databinding

/** The episode card's binding (viewholder_episode), under the name the episode presenter uses. */
typealias ViewholderEpisodeBinding = ListCardBinding

/** The binding of one information chip of an episode card (viewholder_episode_info). */
typealias ViewholderEpisodeInfoBinding = RootTextBindingBase
