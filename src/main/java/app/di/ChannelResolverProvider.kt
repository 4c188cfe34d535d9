/*
 * Kodein binding function that forces ChannelResolver's class initialization, then resolves three
 * collaborators from the container and passes them, in that order, to a new ChannelResolver.
 */
package app.di

import app.remote.repositories.RemoteRepository
import app.resolver.ContentRepository
import app.resolver.ContentSource
import fr.selleren.domain.resolvers.ChannelResolver
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

object ChannelResolverProvider : (NoArgBindingDI<Any>) -> ChannelResolver {
    override fun invoke(binding: NoArgBindingDI<Any>): ChannelResolver {
        // Touches the companion so the resolver class is initialized first
        ChannelResolver.Companion
        // Each declared variable type selects the binding that instance() looks up, so dropping a
        // type annotation leaves the call without a type to infer.
        val remoteRepository: RemoteRepository = binding.instance()
        val contentRepository: ContentRepository = binding.instance()
        val contentSource: ContentSource = binding.instance()
        return ChannelResolver(remoteRepository, contentRepository, contentSource)
    }
}
