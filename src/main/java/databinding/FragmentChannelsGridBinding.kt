package databinding

import app.databinding.ProfileChannelsBinding

/**
 * The live TV channels grid's binding (fragment_channels_grid): the playlists row, the categories
 * row, the divider and the channels grid.
 */
typealias FragmentChannelsGridBinding = ProfileChannelsBinding
