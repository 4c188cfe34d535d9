/*
 * Kodein binding function that initializes EpgResolver's companion, resolves a RemoteRepository,
 * ProfileSource and ProfileItemSource from the container, and constructs an EpgResolver from them.
 */
package app.di

import app.remote.repositories.RemoteRepository
import app.resolver.ProfileItemSource
import app.resolver.ProfileSource
import fr.selleren.domain.resolvers.EpgResolver
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

object EpgResolverProvider : (NoArgBindingDI<Any>) -> EpgResolver {
    override fun invoke(binding: NoArgBindingDI<Any>): EpgResolver {
        // Touches the companion so the resolver class is initialized first
        EpgResolver.Companion
        val remoteRepository: RemoteRepository = binding.instance()
        val profileSource: ProfileSource = binding.instance()
        val profileItemSource: ProfileItemSource = binding.instance()
        // The constructor takes the item source before the profile source, which is the reverse of
        // the order in which they were resolved above.
        return EpgResolver(remoteRepository, profileItemSource, profileSource)
    }
}
