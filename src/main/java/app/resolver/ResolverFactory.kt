package app.resolver

import app.data.LocalSource
import app.data.RemoteSource
import app.remote.repositories.RemoteRepository
import fr.selleren.domain.resolvers.utils.DefaultResolver

/**
 * Builds a DefaultResolver that pairs a local and a remote source under a name.
 */
fun <T> create(
    name: String,
    profile: RemoteRepository,
    local: LocalSource<T>,
    remote: RemoteSource<T>
) = DefaultResolver(name, profile, local, remote)
