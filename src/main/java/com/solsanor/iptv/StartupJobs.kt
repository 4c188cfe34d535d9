/*
 * Starts two background collectors on the receiver scope. On API 23 and up, each display mode is
 * copied into the activity's window attributes. On each non-null status UUID, after 2.5 seconds,
 * the shared loading state takes the first fetched server if it is still empty, and the status is
 * then reset to null.
 */
package com.solsanor.iptv

import android.os.Build
import com.solsanor.iptv.utils.afterDelay
import di.inject
import display.LayoutParamsHelper
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.player.DisplayModeHelper
import app.vod.resolvers.ServerRepository
import app.ui.LoadingStateSource

fun CoroutineScope.startupJobs(
	activity: LegacyActivity,
	application: NexTvApplication
) {
	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		launch(
			context = Dispatchers.Default
		) {
			// Writes the current display mode value into the window attributes
			DisplayModeHelper.currentMode.collectLatest(
				action = { value: Int? ->
					afterDelay {
						val window = activity.getWindow()
						if (window != null) {
							val attributes = window.attributes
							// A null mode is written as 0.
							LayoutParamsHelper.setAttributeValue(attributes, value ?: 0)
							window.attributes = attributes
						}
					}
				}
			)
		}
	}
	launch(
		context = Dispatchers.Default
	) {
		// collectLatest cancels a pending 2.5 s wait when a newer UUID arrives, so only the last
		// of a quick burst proceeds.
		application.statusFlow.filterNotNull().collectLatest(
			action = { appStatus: UUID ->
				delay(2500L)
				afterDelay {
					val stateUtils: LoadingStateSource by inject()
					val loading = stateUtils.getLoading()
					// Only loads when nothing has been set yet, then clears the pending request
					if(loading.value == null) {
						val profileResolver: ServerRepository by inject()
						stateUtils.getLoading().value = profileResolver.fetchServers().firstOrNull()
					}
					// Cleared whether or not a load happened; the null is filtered out, so it does
					// not retrigger.
					application.statusFlow.value = null
				}
			}
		)
	}
}
