package com.solsanor.iptv.utils

/** A presenter's view binding, as the presenters name it. */
typealias Binding = androidx.viewbinding.ViewBinding
