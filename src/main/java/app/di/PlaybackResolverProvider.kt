/*
 * Kodein binding function that triggers PlaybackResolverAdapter's class initialization and then
 * wraps the container's PlaybackRepository in a new adapter.
 */
package app.di

import app.vod.resolvers.PlaybackRepository
import fr.selleren.domain.resolvers.PlaybackResolverAdapter
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

object PlaybackResolverProvider : (NoArgBindingDI<Any>) -> PlaybackResolverAdapter {
    override fun invoke(binding: NoArgBindingDI<Any>): PlaybackResolverAdapter {
        // Touches the companion so the adapter class is initialized first
        PlaybackResolverAdapter.Companion
        // The lookup runs after the companion access, so class initialization comes before any
        // dependency construction this lookup may cause.
        val playbackRepository: PlaybackRepository = binding.instance()
        return PlaybackResolverAdapter(playbackRepository)
    }
}
