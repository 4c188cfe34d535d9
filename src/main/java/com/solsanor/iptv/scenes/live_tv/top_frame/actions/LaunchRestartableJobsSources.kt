/*
 * Fetches the servers, merges their live categories, and keeps only the search results for the
 * selected channel whose category is among them, each wrapped with its category and matched
 * profile name.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.actions

import di.injection
import fr.selleren.domain.utils.findProfile
import fr.selleren.domain.resolvers.CategoriesResolver
import app.livetv.header.ChannelItem
import app.media.model.Category.CategoryType
import org.kodein.di.instance
import app.vod.resolvers.SearchResolver
import app.vod.resolvers.ServerRepository

/**
 * Lists the channels related to the selected one that belong to a live category of one of the profiles.
 */
suspend fun launchRestartableJobsSources(channelSelected: ChannelItem?): List<ChannelItem> {
        // A null selection, or one without a channel, returns an empty list before anything is
        // fetched.
        val channel = channelSelected?.channel ?: return emptyList()
        val categoryType = CategoryType.Live
        val searchResolver: SearchResolver by injection.di.instance()
        val categoriesResolver: CategoriesResolver by injection.di.instance()
        val profileResolver: ServerRepository by injection.di.instance()

        val servers = profileResolver.fetchServers()
        val categories = servers.flatMap { p -> categoriesResolver.fetchGroups(categoryType, p, false) }
        // When two categories share an id, associateBy keeps the last one.
        val categoriesByGroup = categories.associateBy { it.id }

        val relatedChannels = searchResolver.findChannels(channel.id).filter { ch -> ch.categoryId in categoriesByGroup.keys }
        // The filter above ensures every categoryId is a key, so the !! lookup cannot throw;
        // serverName stays null when findProfile matches nothing.
        return relatedChannels.map { ch ->
            ChannelItem(category = categoriesByGroup[ch.categoryId]!!, serverName = findProfile(ch.id, servers)?.name, channel = ch)
        }
    }
