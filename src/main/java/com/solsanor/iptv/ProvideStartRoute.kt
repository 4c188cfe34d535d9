/*
 * Publishes the given profile into the shared loading state of an injected source.
 */
package com.solsanor.iptv

import di.inject
import app.media.model.Profile
import app.ui.LoadingStateSource

suspend fun provideStartRoute(
	profile: Profile
) {
	val stateUtils: LoadingStateSource by inject()
	stateUtils.getLoading().value = profile
}
