/*
 * Remote source of channels, adding nothing to the RemoteSource contract.
 */
package app.resolver

import app.data.RemoteSource
import fr.selleren.domain.entities.Channel

interface ContentSource : RemoteSource<Channel>
