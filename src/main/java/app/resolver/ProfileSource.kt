/*
 * Remote source of programme entries, adding nothing beyond the RemoteSource contract.
 */
package app.resolver

import app.data.RemoteSource
import app.media.model.Epg

interface ProfileSource : RemoteSource<Epg>
