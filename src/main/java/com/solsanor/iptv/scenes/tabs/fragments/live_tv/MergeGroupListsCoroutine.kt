package com.solsanor.iptv.scenes.tabs.fragments.live_tv

/**
 * Combines the two group lists into one, passing the second list first.
 */
class MergeGroupListsCoroutine : suspend (List<*>, List<*>) -> Any? {
    /**
     * The right list is passed first and the left second, reversing the parameter order.
     */
    override suspend fun invoke(
        left: List<*>,
        right: List<*>,
    ): Any? = right + left
}
