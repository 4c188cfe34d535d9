/*
 * Renders the view model's header state into the fragment's grid on the main thread. For each
 * emitted state it replaces the row adapter's tiles, sets the title and description, and loads the
 * background and logo images with Coil, each with its own fade handling. collectLatest drops the
 * work for a state once a newer one arrives. A null state clears the tiles and text and starts
 * both image loads with a null URL.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import app.databinding.GridFrameBinding2
import app.header.HeaderState
import coil.dispose
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.solsanor.iptv.utils.runOnMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ViewModelCollectorJob(
    private val fragment: HomeLiveTvFragment,
    private val viewModel: HomeLiveTvViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.headerState.collectLatest { state: HeaderState? ->
            runOnMain {
                // Skips this emission while the fragment has no binding.
                val binding = fragment.binding as GridFrameBinding2? ?: return@runOnMain
                val adapter = fragment.rowAdapter
                // A null state or null tile list becomes an empty list, which empties the row.
                adapter.setItems(state?.tiles.orEmpty(), null)
                with(binding.header) {
                    description.text = state?.description
                    title.text = state?.title

                    val background = background
                    // Cancels any request still attached to this view before the new load starts.
                    background.dispose()
                    // Custom target: the drawable is applied by hand so it can cross-fade.
                    background.load(state?.backgroundUrl) {
                        // With a custom target Coil does not set the drawable itself: loading dims
                        // the view to 0.25, an error fades it out, and a success fades out the old
                        // image before the new one fades in.
                        target(
                            onStart = {
                                background.clearAnimation()
                                background.animate()
                                    .setDuration(500L)
                                    .alpha(0.25F)
                                    .start()
                            },
                            onError = {
                                background.clearAnimation()
                                background.animate()
                                    .setDuration(500L)
                                    .alpha(0F)
                                    .withEndAction {
                                        // Cleared only after the fade ends, so the old image fades
                                        // rather than vanishing at once.
                                        background.setImageDrawable(null)
                                    }
                                    .start()
                            },
                            onSuccess = { result ->
                                background.clearAnimation()
                                background.animate()
                                    .setDuration(500L)
                                    .alpha(0F)
                                    .withEndAction {
                                        // Second phase: the new drawable is set as this fade
                                        // starts and rises to 0.75, so a swap takes about one
                                        // second, 500 ms out and 500 ms in.
                                        background.animate()
                                            .setDuration(500L)
                                            .withStartAction {
                                                background.setImageDrawable(result)
                                            }
                                            .alpha(0.75F)
                                    }
                                    .start()
                            },
                        )
                    }

                    val logo = logo
                    // The title is shown only when the logo fails to load.
                    logo.load(state?.logoUrl) {
                        listener(object : ImageRequest.Listener {
                            // Logo and title both stay hidden from start until the request ends in
                            // error or success; a cancel hides both again.
                            override fun onStart(request: ImageRequest) {
                                logo.alpha = 0F
                                this@with.title.alpha = 0F
                            }

                            override fun onCancel(request: ImageRequest) {
                                logo.alpha = 0F
                                this@with.title.alpha = 0F
                            }

                            override fun onError(request: ImageRequest, result: ErrorResult) {
                                logo.alpha = 0F
                                this@with.title.alpha = 1F
                            }

                            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                logo.alpha = 1F
                                this@with.title.alpha = 0F
                            }
                        })
                    }
                }
            }
        }
    }
}
