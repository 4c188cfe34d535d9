package app.databinding

/** One top frame action (viewholder_live_top_frame_action): the button is the root. */
typealias ViewholderLiveTopFrameActionBinding = SingleButtonBinding
