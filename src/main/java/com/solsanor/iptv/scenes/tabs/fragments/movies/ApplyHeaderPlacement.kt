package com.solsanor.iptv.scenes.tabs.fragments.movies

import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesFragment.HeaderPlacement

/** Places the hero banner's texts at the header's offset (the side list's width while it shows). */
fun MoviesFragment.applyHeaderPlacement(placement: HeaderPlacement) = applyHeaderOffset(placement.offset)
