/*
 * Wraps one ChannelItem value; equality and hashing follow that item.
 */
package app.captions

import app.livetv.header.ChannelItem

data class ChannelHolder constructor(val value: ChannelItem)
