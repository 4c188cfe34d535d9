/*
 * Hosts the VOD details screen: it adds a VodDetailsFragment to its child container once, passes
 * the id and type from its arguments to the view model, and reflects view model state on its own
 * views. The view model is scoped to a store owner resolved from VodDetailsPath's navigation path,
 * not to this fragment. The loading, poster and blur-visibility flows are collected on a
 * background dispatcher, and each UI change is posted to the main thread. backStackTitle tracks
 * the name of the top child back stack entry; it is set in onCreate and then updated by the
 * listener until onDetach.
 */
package app.episodes

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding.FragmentVodDetailsHostBinding
import app.media.model.Category
import app.nav.FragmentStoreLookup
import app.nav.MyNavPath
import app.nav.NavPath
import app.reflect.AnnotationLookup
import app.seasons.VodDetailsArguments
import com.bumptech.glide.Glide
import com.solsanor.iptv.scenes.vod_details.VodDetailsViewModel
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.runOnMain
import com.solsanor.iptv.utils.screenSize
import com.studio.jplayflix.R
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class VodDetailsHostFragment : BindingFragment<FragmentVodDetailsHostBinding>(
    FragmentVodDetailsHostBinding::inflate
), FragmentManager.OnBackStackChangedListener {

    // The view model lives in the store owner resolved from the navigation path of VodDetailsPath.
    private val viewModel: VodDetailsViewModel by run {
        // The path comes from an annotation lookup on VodDetailsPath; the cast throws if the
        // result is not a MyNavPath.
        val path = (AnnotationLookup.find(NavPath.VodDetailsPath::class.java) as MyNavPath).path
        // Lazy, so the store owner is not looked up until the view model is first used.
        val storeOwner = lazy(FragmentStoreLookup(this, path))
        createViewModelLazy(
            VodDetailsViewModel::class,
            { storeOwner.value.viewModelStore },
            {
                (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            { (storeOwner.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory }
        )
    }
    /**
     * Null when the child back stack is empty; otherwise the name of the top entry, which can
     * itself be null.
     */
    val backStackTitle = MutableStateFlow<String?>(null)
    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeOnBackStackChangedListener(this)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any playback the view model started; the job is nullable, so nothing happens if no
        // playback was started.
        viewModel.playbackJob?.cancel()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adds the child only on first creation; after recreation the child is restored, and
        // adding it again would duplicate it.
        if (childFragmentManager.findFragmentById(R.id.host) == null) {
            childFragmentManager.commit {
                setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                add(R.id.host, VodDetailsFragment::class.java, null)
            }
        }
        viewModel.updateArguments(
            VodDetailsArguments(
                readArgs().vodId,
                readArgs().type
            ), false
        )
    }
    override fun onScopeReady(scope: CoroutineScope) {
        val model = viewModel
        scope.launch(Dispatchers.Default) {
            model.loading.collectLatest {
                runOnMain {
                    binding?.loadingCard?.animate()?.alpha(if (it) 1f else 0f)
                        ?.start()
                }
            }
        }
        scope.launch(Dispatchers.Default) {
            model.posterUrl.collectLatest {
                // Skips this emission when there is no binding.
                val binding = binding ?: return@collectLatest
                runOnMain {
                    // The screen size is needed for the downscaled blur; with no context, neither
                    // image is loaded.
                    val size = context?.screenSize()
                        ?: return@runOnMain
                    Glide.with(binding.root)
                        .load(it)
                        .into(binding.background)
                    // For example, a 1920x1080 screen loads the blurred copy at 960x540 before
                    // blurring.
                    Glide.with(binding.root)
                        .load(it)
                        .override(size.width / 2, size.height / 2)
                        .transform(BlurTransformation(20, 6))
                        .into(binding.blurredBackground)
                }
            }
        }
        scope.launch(Dispatchers.Default) {
            // The result is true when the top back stack entry has a name or the view model has
            // items; with a null title and 0 items the blurred layer fades out.
            combine(backStackTitle, model.itemCount) { a, b ->
                a != null || b > 0
            }.collectLatest {
                runOnMain {
                    // requireView throws if the view is already destroyed when this posted block
                    // runs.
                    requireView().requireViewById<View>(R.id.blurredBg)
                        .animate().alpha(if (it) 1f else 0f)
                        .start()
                }
            }
        }
    }

    private fun readArgs(): NavPath.VodDetailsPath {
        val arguments = requireArguments()
        val vodId = arguments.getLong("vodId")
        // The cast throws if "type" is missing or is not a Category.Type.
        val type = arguments.getSerializable("type") as Category.Type
        return NavPath.VodDetailsPath(
            vodId = vodId,
            type = type
        )
    }

    override fun onBackStackChanged() {
        // Reads the top entry; for example, with 3 entries it uses index 2.
        backStackTitle.value = childFragmentManager.run {
            if (backStackEntryCount <= 0) null
            else getBackStackEntryAt(backStackEntryCount - 1).name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the current state before the listener is registered, so the flow is correct even if
        // the back stack never changes.
        backStackTitle.value = childFragmentManager.run {
            if (backStackEntryCount <= 0) null
            else getBackStackEntryAt(backStackEntryCount - 1).name
        }
        // The listener is removed in onDetach.
        childFragmentManager.addOnBackStackChangedListener(this)
    }
}
