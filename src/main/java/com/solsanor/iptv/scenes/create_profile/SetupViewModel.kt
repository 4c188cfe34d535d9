package com.solsanor.iptv.scenes.create_profile

import androidx.lifecycle.ViewModel
import auth.AuthResolver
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
     * flagOne, flagTwo and flagThree set live, VOD and series downloads, and flagFour the EPG
     * download. All start as true.
     */
    val flagOne: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val flagTwo: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val flagThree: MutableStateFlow<Boolean> = MutableStateFlow(true)
    var playlistName = "Playlist name"
    private val initialFlag = MutableStateFlow(false)
    val flagFour: MutableStateFlow<Boolean> = MutableStateFlow(true)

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
                    SyncState.LinkedToAccount(user.id, Date2.fromEpochMilliseconds(0))
            }
        }

        val account = Profile(
            uuid = UUID.randomUUID().toString(),
            id = 0L,
            syncData = syncState,
            name = playlistName,
            hasSeenOnBoarding = false,
            account = profile,
            lastSyncDate = Date2.fromEpochMilliseconds(Clock.systemUTC().millis()),
            syncInterval = TimeConstants.defaultProfilePeriod,
            isEpgSyncEnabled = flagFour.value,
            isChannelsSyncEnabled = flagOne.value,
            isMoviesSyncEnabled = flagTwo.value,
            isSeriesSyncEnabled = flagThree.value,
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

    /** The download step's card selections, under the names its screens use. */
    val liveSelected: MutableStateFlow<Boolean> get() = flagOne
    val moviesSelected: MutableStateFlow<Boolean> get() = flagTwo
    val seriesSelected: MutableStateFlow<Boolean> get() = flagThree
    val epgSelected: MutableStateFlow<Boolean> get() = flagFour
    val firstDownloadOption: MutableStateFlow<Boolean> get() = flagOne
    val secondDownloadOption: MutableStateFlow<Boolean> get() = flagFour
    val toggleState: MutableStateFlow<Boolean> get() = flagTwo
    val optionEnabled: MutableStateFlow<Boolean> get() = flagThree

    /** Whether the QR screen's disclaimer was shown; kept here so it survives the screen. */
    var disclaimerShown: Boolean = false
    var dialogShown: Boolean
        get() = disclaimerShown
        set(value) { disclaimerShown = value }

    /** Creates the playlist from the checked account; see [download]. */
    suspend fun createProfile(linkToAccount: Boolean): Profile = download(linkToAccount)

    /** The checked account, under the name the QR pairing uses. */
    var account: XtreamAccount?
        get() = profile
        set(value) { profile = value }

    /** The paired playlist's preset name (the DNS entry matching its host): the playlist's name. */
    var dnsName: String
        get() = playlistName
        set(value) { playlistName = value }

    /** The paired panel's host, shown while pairing. */
    var profileName: String = ""

    /** Whether a phone has sent an account that the panel accepted; the QR screen then goes on to the download step. */
    val connected = MutableStateFlow(false)
    var connectStatus: Boolean
        get() = connected.value
        set(value) { connected.value = value }
}
