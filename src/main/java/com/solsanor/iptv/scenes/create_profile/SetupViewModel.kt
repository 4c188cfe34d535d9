package com.solsanor.iptv.scenes.create_profile

import androidx.lifecycle.ViewModel
import auth.AuthResolver
import com.google.android.gms.internal.measurement.i2_2
import app.di.TimeConstants
import di.injection
import kotlinx.datetime.Instant as Date2
import org.kodein.di.instance
import fr.selleren.domain.resolvers.CategoriesResolver
import java.time.Clock
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import app.media.model.EpgSettings
import app.media.model.Profile
import app.media.model.SyncState
import app.media.model.XtreamAccount
import resolvers.ProfileResolver
import app.core.Logger2 as Logger
import services.MyWorkManager

class SetupViewModel : ViewModel() {

    var downloading: Boolean = false

    var profile: XtreamAccount? = null
    /**
     * flagOne, flagTwo and flagThree set live, VOD and series visibility, and flagFour sets
     * isDefault. All start as true.
     */
    val flagOne: MutableStateFlow<Boolean> = i2_2.c(true)
    val flagTwo: MutableStateFlow<Boolean> = i2_2.c(true)
    val flagThree: MutableStateFlow<Boolean> = i2_2.c(true)
    var playlistName = "Playlist name"
    private val initialFlag = i2_2.c(false)
    val flagFour: MutableStateFlow<Boolean> = i2_2.c(true)

    suspend fun download(linkToAccount: Boolean): Profile {
        // Throws if profile was not set before download is called.
        val profile = profile!!
        val myWorkManager: MyWorkManager by injection.di.instance()
        val profileResolver: ProfileResolver by injection.di.instance()
        var syncState: SyncState = SyncState.NotLinked
        // Linking needs a signed-in user. Without one the profile stays NotLinked even when
        // linking was asked for.
        if (linkToAccount) {
            val getAuth: AuthResolver by injection.di.instance()
            getAuth.currentUser()?.let { user ->
                syncState =
                    SyncState.LinkedToAccount(user.id, Date2.DEFAULT)
            }
        }

        val account = Profile(
            uuid = UUID.randomUUID().toString(),
            id = 0L,
            syncState = syncState,
            name = playlistName,
            isSelected = false,
            provider = profile,
            createdAt = Date2(Clock.systemUTC().instant()),
            refreshPeriod = TimeConstants.defaultProfilePeriod,
            isDefault = flagFour.value,
            showLiveChannels = flagOne.value,
            showVod = flagTwo.value,
            showSeries = flagThree.value,
            epgSettings = EpgSettings(false, false, null, TimeConstants.defaultEpgPeriod, 2)
        )

        // From here on the profile is stored, so any failure below deletes it again using the id
        // returned by insert.
        val created = profileResolver.insert(account)
        try {
            val categoryResolver: CategoriesResolver by injection.di.instance()
            val categories = categoryResolver.dataSource.fetchCategories(true, profile)
            categoryResolver.dataSource.saveCategories(created, categories)
            myWorkManager.enqueue(MyWorkManager.Work.LiveSync(created), false)
            myWorkManager.enqueue(MyWorkManager.Work.VodSync(created), false)
            myWorkManager.enqueue(MyWorkManager.Work.SeriesSync(created), false)
            // Account sync is queued whenever linking was requested, even if no user was found
            // above.
            if (linkToAccount) {
                myWorkManager.enqueue(MyWorkManager.Work.Account.Sync(created.uuid), false)
            }
            return created
        } catch (e: Throwable) {
            // Remove the half-initialised profile before passing the error on
            Logger.error(throwable = e)
            profileResolver.delete(created.id, false)
            throw e
        }
    }

}
