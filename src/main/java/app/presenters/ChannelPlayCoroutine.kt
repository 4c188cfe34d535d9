/*
 * Plays a channel through the live TV screen's view model and then leaves the current screen. The
 * live TV destination's path is read from an annotation, its back stack entry's store backs three
 * lazies, and these yield the LiveTvViewModel. The channel's category is then resolved and wrapped
 * with the channel in a ChannelItem, which the view model plays before the back stack is popped.
 * ChannelPlayCoroutine carries the same arguments so the call can be launched as a suspend block
 * taking a CoroutineScope.
 */
package app.presenters

import android.view.View
import androidx.fragment.app.createViewModelLazy
import app.livetv.header.ChannelItem
import app.nav.FragmentStoreLookup
import app.nav.NavDestination
import app.nav.NavPath
import app.nav.ViewModelCreationLazy
import app.nav.ViewModelFactoryLazy
import app.nav.ViewModelStoreLazy
import androidx.navigation.fragment.findNavController
import app.reflect.AnnotationLookup
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.runOnMain as executeBlock
import androidx.navigation.findNavController
import kotlinx.coroutines.CoroutineScope
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.CategoriesResolver

suspend fun playChannel(channel: Channel, presenter: HorizontalNavPresenter, categoriesResolver: Lazy<CategoriesResolver>, view: View) {
    // The lazy is built inside the main-thread block, but its value is forced after the block
    // returns, in the caller's coroutine context.
    val viewModel = executeBlock {
        val fragment = presenter.fragment
        // Path of the live TV destination, read from its annotation
        val path = (AnnotationLookup.find(NavPath.LiveTv::class.java) as NavDestination).path
        // The store lookup is itself lazy, so the back stack is searched for path only when one of
        // the three view-model lazies first needs it.
        val nav = lazy(FragmentStoreLookup(fragment, path))

        fragment.createViewModelLazy(
            LiveTvViewModel::class,
            ViewModelStoreLazy(nav),
            ViewModelCreationLazy(nav),
            ViewModelFactoryLazy(nav)
        )
    }.value

    // Category lookup runs in the caller's coroutine context, between the two main-thread blocks.
    val category = categoriesResolver.value.resolve(channel.categoryId, false)
    val channelItem = ChannelItem(category, "", channel)
    viewModel.play(channelItem)
    // Navigation runs on the main thread again, and only after play has been called with the
    // channel.
    executeBlock<Unit> {
        view.findNavController().popBackStack()
    }
}

/** [playChannel] as the coroutine block a channel card's click launches. */
class ChannelPlayCoroutine(
    private val channel: Channel,
    private val presenter: HorizontalNavPresenter,
    private val categoriesResolver: Lazy<CategoriesResolver>,
    private val view: View,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = playChannel(channel, presenter, categoriesResolver, view)
}

/** The category of a channel, as the play job reads it. */
private suspend fun CategoriesResolver.resolve(categoryId: Long, refresh: Boolean) = findGroup(categoryId, refresh)
