/*
 * Suspends collecting the injected LoadingStateSource's loading flow, handing every value to a
 * ModelStateUpdater for the model.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import app.di.AppInjection
import app.ui.LoadingStateSource
import org.kodein.di.instance
import org.kodein.type.generic

internal suspend fun collectLoadingState(model: HomeLiveTvViewModel) {
    // Resolved from the Kodein container on first access.
    val utils: LoadingStateSource by AppInjection.injection.di.instance()
    utils
        .loading
        .collect(ModelStateUpdater(model))
}
