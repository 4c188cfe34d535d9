/*
 * Picks a painter for one sync step's DownloadState and draws it as an icon with no content
 * description, so screen readers skip it.
 */
package com.solsanor.iptv.scenes.settings.playlist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import com.studio.jplayflix.R

@Composable
fun AnimatedVisibilityScope.AnimatedSyncIcon(state: MutableState<DownloadState>) {
    // state.value is read during composition, so each new status redraws the icon; Idle and Failed
    // share the refresh icon, and Done shows the check whatever its count.
    val painter = when (state.value) {
        DownloadState.Idle -> rememberVectorPainter(Icons.Filled.Refresh)
        DownloadState.Disabled -> painterResource(R.drawable.ic_sync_disabled)
        DownloadState.Downloading -> {
            painterResource(R.drawable.ic_downloading)
         }

        is DownloadState.Done -> rememberVectorPainter(Icons.Filled.Check)
        is DownloadState.Failed -> rememberVectorPainter(Icons.Filled.Refresh)
     }

    Icon(
        painter = painter,
        contentDescription = null
    )
}
