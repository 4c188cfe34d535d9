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

/** The resolvers build their DefaultResolver through this factory, each under its own tag. */
object ResolverFactory {
    fun <T> create(
        tag: String,
        profileRepository: RemoteRepository,
        localRepository: LocalSource<T>,
        remoteRepository: RemoteSource<T>,
    ): DefaultResolver<T> = app.resolver.create(tag, profileRepository, localRepository, remoteRepository)
}

/** [ResolverFactory.create] under the name the series resolver uses. */
fun <T> createDefaultResolver(
    name: String,
    profileRepository: RemoteRepository,
    localRepository: LocalSource<T>,
    remoteRepository: RemoteSource<T>,
): DefaultResolver<T> = ResolverFactory.create(name, profileRepository, localRepository, remoteRepository)
