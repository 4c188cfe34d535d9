/*
 * Joins two lists with movies first and favorites after, each keeping its own order.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

internal fun <T> combineGroups(favorites: List<T>, movies: List<T>) = movies + favorites
