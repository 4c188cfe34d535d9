/*
 * Kodein binding function that resolves RemoteRepository and AccountDetailsRepository and hands
 * both to a new ProfileResolverAdapter.
 */
package app.di

import app.remote.repositories.AccountDetailsRepository
import app.remote.repositories.RemoteRepository
import fr.selleren.domain.resolvers.ProfileResolverAdapter
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

object ProfileResolverProvider : (NoArgBindingDI<Any>) -> ProfileResolverAdapter {
    override fun invoke(binding: NoArgBindingDI<Any>): ProfileResolverAdapter {
        val remoteRepository: RemoteRepository = binding.instance()
        val accountDetailsRepository: AccountDetailsRepository = binding.instance()
        // The constructor expects the account details repository first, which is the reverse of
        // the resolution order above.
        return ProfileResolverAdapter(accountDetailsRepository, remoteRepository)
    }
}
