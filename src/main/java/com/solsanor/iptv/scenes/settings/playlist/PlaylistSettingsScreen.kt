package com.solsanor.iptv.scenes.settings.playlist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.media.model.Profile
import app.ui.dialog.SimpleErrorDialog
import com.studio.jplayflix.R
import kotlinx.coroutines.launch

/**
 * The "Sync now" dialog of a playlist: one switch per part (channels, movies, series, guide), each
 * with its step's status icon, and a button that refreshes the switched-on parts. The switches
 * start from the playlist's own sync settings and lock while a refresh runs and once it is done; a
 * failure shows in an error dialog.
 */
@Composable
fun PlaylistSettingsScreen(playlist: Profile) {
    // The holder lives in the dialog's ViewModel store, so its step states outlive recomposition.
    val owner = LocalView.current.findViewTreeViewModelStoreOwner()
    val holder = remember { owner?.let { ViewModelProvider(it)[RefreshPlaylistStateHolder::class.java] } ?: RefreshPlaylistStateHolder() }
    val channels = remember { mutableStateOf(playlist.isChannelsSyncEnabled) }
    val movies = remember { mutableStateOf(playlist.isMoviesSyncEnabled) }
    val series = remember { mutableStateOf(playlist.isSeriesSyncEnabled) }
    val epg = remember { mutableStateOf(playlist.isEpgSyncEnabled) }
    val done = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<Throwable?>(null) }
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = playlist.name, style = MaterialTheme.typography.titleLarge)
        listOf(
            Triple(R.string.channels, channels, holder.downloadStatus),
            Triple(R.string.movies, movies, holder.parseStatus),
            Triple(R.string.series, series, holder.saveStatus),
            Triple(R.string.epg, epg, holder.verifyStatus),
        ).forEachIndexed { target, (label, checked, status) ->
            StepRow(
                label = stringResource(label),
                checked = checked,
                status = status,
                onToggle = SettingToggle(target, holder.refreshing, done, channels, movies, series, epg),
            )
        }
        Button(
            enabled = !holder.refreshing.value && !done.value,
            onClick = {
                scope.launch {
                    RefreshPlaylistDownloadLambda(error, holder, playlist, channels, movies, series, epg, done)
                }
            },
        ) {
            Text(stringResource(R.string.sync_now))
        }
    }
    SimpleErrorDialog(error)
}

/** One part of the playlist: its switch, its name and the status icon of its step. */
@Composable
private fun StepRow(
    label: String,
    checked: MutableState<Boolean>,
    status: MutableState<DownloadState>,
    onToggle: (Boolean) -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Switch(checked = checked.value, onCheckedChange = onToggle)
        Text(text = label, modifier = Modifier.weight(1f))
        AnimatedVisibility(visible = checked.value) {
            AnimatedSyncIcon(status)
        }
    }
}
