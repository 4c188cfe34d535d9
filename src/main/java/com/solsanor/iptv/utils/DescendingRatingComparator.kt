package com.solsanor.iptv.utils

import score.Scored
import score.score

/** Orders items by score, highest first. */
class DescendingRatingComparator : Comparator<Scored> {
    /**
     * Swapped arguments put larger scores first. Equal scores compare as zero.
     */
    override fun compare(left: Scored, right: Scored): Int = compareValues(right.score(), left.score())
}
