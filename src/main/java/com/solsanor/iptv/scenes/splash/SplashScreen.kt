/*
 * Shows a centred splash logo while a one-shot effect does startup work off the main thread, then
 * opens the first screen. The effect syncs the continue-watching store and refreshes the
 * initializer. Any throwable is logged and stored in the shared error state, which stops
 * navigation and shows an error line under the logo. Otherwise the route comes from the activity's
 * intent, falling back to the live TV or home screen set in preferences.
 */
package com.solsanor.iptv.scenes.splash

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.utils.runSuspendBlock
import com.studio.jplayflix.R
import app.core.AppPreferences
import app.core.AppPreferences.StartupScreen
import app.core.ContinueWatchingStore
import app.core.Initializer
import app.core.Logger2
import di.injection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.instance
import app.nav.NavPath as AppPath
import app.nav.navigate
import app.nav.navigateWithDefaults

@Composable
fun SplashScreen(legacyActivity: LegacyActivity, navController: NavController) = SplashScreenView(legacyActivity, navController)

@Composable
fun SplashScreenView(activity: LegacyActivity, controller: NavController) {
    // Shared by the effect and the layout. Null means startup has not failed; writing a throwable
    // recomposes the view so the message appears.
    val error = remember { mutableStateOf<Throwable?>(null) }

    // Keyed on Unit, so the effect starts once when the view enters composition and does not
    // restart on recomposition.
    LaunchedEffect(Unit) {
        // Initialization runs in the background; the check below waits for it to finish.
        withContext(Dispatchers.Default) {
            try {
                // These are Kodein delegates, so each instance is resolved on first use inside the
                // try, and a failed lookup also lands in the catch.
                val criticalInit by injection.di.instance<Initializer>()
                val myWorkManager by injection.di.instance<ContinueWatchingStore>()
                // Sync runs before refresh; if sync throws, refresh is skipped.
                myWorkManager.syncNow()
                criticalInit.refresh()
            } catch (t: Throwable) {
                Logger2.w(t = t)
                error.value = t
            }
        }

        // After a failure the user stays on the splash with the error text, and no screen is
        // opened.
        if (error.value != null) return@LaunchedEffect

        val preferences by injection.di.instance<AppPreferences>()

        val startupScreen = preferences.startupScreen()

        runSuspendBlock {
            // An intent path always wins. The preference is read only when the path is null, e.g.
            // Live opens live TV with all-null arguments.
            when (val path = activity.pathFromIntent(activity.intent)) {
                null -> if (startupScreen == StartupScreen.Live) {
                    controller.navigate(AppPath.LiveTvPath(true, null, null, null)) {
                        // clears the whole back stack
                        popUpTo(0)
                    }
                } else {
                    controller.navigateWithDefaults(AppPath.HomePath)
                }

                else -> controller.navigateWithDefaults(path)
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one at the end have equal weights, so the logo and error text sit
        // vertically centred.
        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(R.drawable.splash_logo),
            contentDescription = "Sample Player",
            modifier = Modifier.size(240.dp),
            contentScale = ContentScale.Fit
        )

        AnimatedVisibility(visible = error.value != null) {
            Text(
                text = error.value?.message ?: "Code 1",
                modifier = Modifier.padding(top = 24.dp),
                style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.error)
            )
        }

        Spacer(modifier = Modifier.weight(1f))
    }
}
