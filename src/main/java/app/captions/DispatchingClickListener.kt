/*
 * Routes one click to a handler chosen by the integer kind given at construction, and casts the
 * untyped target and payload to the types that branch expects. Depending on the branch, it
 * forwards the item to a holder or adapter callback, confirms an input dialog, loads or plays a
 * channel through the live TV screen, or starts a login. The listener keeps no state beyond its
 * three constructor values.
 */
package app.captions

import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.findFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.auth2.AuthProfileCoroutine
import app.channels.ChannelGridAdapter
import app.channels.LoadChannelCoroutine
import app.core.Logger2 as Logger
import app.databinding.InputDialogBindingBase
import app.databinding.LoginBindingBase
import di.inject
import app.livetv.header.ChannelItem
import app.media.model.ChannelGroup
import app.nav.EmptyNavOptionsBlock
import app.nav.FragmentStoreLookup
import app.nav.NavDestination
import app.nav.NavPath
import app.nav.ViewModelCreationLazy
import app.nav.ViewModelFactoryLazy
import app.nav.ViewModelStoreLazy
import app.nav.navigate
import app.presenters.ChannelPlayCoroutine
import app.presenters.HorizontalNavPresenter
import app.ui.category.OtherSourceViewHolder
import app.vod.presenters.VodActionAdapter
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.live_tv.fragments.NavLessInputDialog
import com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid.ChannelsGridFragment
import com.solsanor.iptv.scenes.tabs.fragments.AuthFragment
import com.solsanor.iptv.scenes.vod_details.VodDetailsAction
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.CategoriesResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * target and payload must match the casts in the branch for kind, or the click throws
 * ClassCastException. Any kind outside 0–6 takes the VodDetailsAction branch.
 * Kind 1 (a channel group click on a NavOptions.onGroupClick that exists nowhere) is gone: no
 * project code creates it.
 */
class DispatchingClickListener(
    private val target: Any?,
    private val kind: Int,
    private val payload: Any,
) : View.OnClickListener {

    /**
     * v is used only by kinds 4 and 5, to find the fragment or the navigation controller from the
     * clicked view.
     */
    override fun onClick(v: View) {

        // Kinds 0 and 3 forward the item to a holder, 2 confirms a dialog, 4 and 5 go through the
        // live TV screen, and 6 starts a login. Kind 1 has no branch, so it falls to else.
        when (kind) {
            0 -> {

                // The bare cast checks the type and smart-casts target for the call below.
                target as ChannelViewHolder
                val item = (payload as ChannelItem)
                target.onClick(item)
            }

            2 -> {
                target as NavLessInputDialog
                val binding = payload as InputDialogBindingBase
                // A null editable yields an empty string, and the callback runs before the dialog
                // is dismissed.
                target.valueInputListener?.invoke(binding.editText.text?.toString() ?: "")
                target.dismiss()
            }


            3 -> {
                target as OtherSourceViewHolder
                val item = (payload as ChannelItem)
                target.onClick(item)
            }

            4 -> {
                target as ChannelGridAdapter

                val item = (payload as ChannelItem)

                // A listener set on the adapter takes precedence, and the return skips the view
                // model path entirely.
                val listener = target.onChannelSelected
                if (listener != null) {
                    listener(item)
                    return
                }
                // findFragment throws when the view is not inside a ChannelsGridFragment. The
                // catch logs and yields null, so the click then does nothing.
                val channelsGridFragment = try {
                    v.findFragment<ChannelsGridFragment>()
                } catch (e: Throwable) {
                    Logger.warn(message = "A try catch failed ", throwable = e)
                    null
                }
                if (channelsGridFragment != null) {
                    // The route is read from the NavDestination annotation on LiveTvPath.
                    val path = (NavPath.LiveTvPath::class.annotations.firstOrNull() as NavDestination).path
                    // The view model is scoped to the live TV back stack entry
                    val vmStore = lazy(FragmentStoreLookup(channelsGridFragment, path))
                    val viewModel = channelsGridFragment.createViewModelLazy(
                        LiveTvViewModel::class,
                        ViewModelStoreLazy(vmStore),
                        ViewModelCreationLazy(vmStore),
                        ViewModelFactoryLazy(vmStore),
                    )
                    // Reading value creates or fetches the view model before launching in its
                    // scope, so the load is cancelled when that view model is cleared.
                    viewModel.value.viewModelScope.launch { LoadChannelCoroutine(item, viewModel) }
                }
            }

            5 -> {
                // The cast is nullable, so a null target skips the playback attempt.
                target as Channel?
                val presenter = payload as HorizontalNavPresenter
                if (target != null) {
                    val fragment = presenter.fragment
                    val navController = fragment.findNavController()
                    // getBackStackEntry throws when the live TV route is not on the back stack.
                    // Both catches only log, which leaves null and leads to the details
                    // navigation.
                    val playerManager = try {
                        navController.getBackStackEntry(
                            (NavPath.LiveTvPath::class.annotations.firstOrNull() as NavDestination).path
                        )
                    } catch (e: Throwable) {
                        try {
                            Logger.warn(message = "A try catch failed ", throwable = e)
                        } catch (e: Throwable) {
                            Logger.warn(message = "A try catch failed ", throwable = e)
                        }
                        null
                    }
                    if (playerManager != null) {
                        // The resolver is handed on inside lazy, so the delegate is read only when
                        // the coroutine asks for it.
                        val categoriesResolver: CategoriesResolver by inject()
                        // The coroutine runs on Dispatchers.Default in the fragment's lifecycle
                        // scope, so it is cancelled when the fragment is destroyed.
                        fragment.lifecycleScope.launch(
                            Dispatchers.Default,
                            block = ChannelPlayCoroutine(
                                target,
                                presenter,
                                lazy { categoriesResolver },
                                v
                            )
                        )
                        // Returning here keeps the channel details navigation below from also
                        // running.
                        return
                    }
                }
                // Without the live TV screen on the back stack, open the channel details
                v.findNavController().navigate(
                    NavPath.ChannelDetailsPath(target!!.id, null), EmptyNavOptionsBlock
                )
            }

            6 -> {
                target as AuthFragment
                val viewBinding = payload as LoginBindingBase
                // While loading is true, further clicks start no new login.
                if (target.loading.value) return

                // The coroutine is tied to the view lifecycle on the Main dispatcher, and the
                // AuthProfileCoroutine object is built and then invoked as its body.
                target.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { AuthProfileCoroutine(target, viewBinding)() }
            }

            else -> {
                // A null action is ignored, and kind 1 plus any unhandled kind reach this cast.
                target as VodDetailsAction?


                val action = target
                val adapter = payload as VodActionAdapter
                action?.let { adapter.onActionClick(it) }
            }
        }
    }
}

/** The input dialog's confirm callback, under the name this listener reads. */
private val NavLessInputDialog.valueInputListener: ((String) -> Unit)? get() = onConfirm
