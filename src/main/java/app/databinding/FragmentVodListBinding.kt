package app.databinding

/** The catch-up screen's binding: fragment_vod_list, the channel sets (groups) beside the channel grid. */
typealias FragmentVodListBinding = GridAndRowsBinding
