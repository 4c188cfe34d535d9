package com.solsanor.iptv.scenes.settings

import app.di.AppInjection
import app.premium.PremiumService
import com.solsanor.iptv.utils.premium.PremiumEntities.UserStatus
import java.util.UUID
import org.kodein.di.instance

// The id is only a reload trigger; its value is not read
suspend fun RootSettingsFragment.userStatus(uuid: UUID): UserStatus {
    // The service is looked up again on every call.
    val resolver: PremiumService by AppInjection.injection.di.instance()
    return resolver.getUserStatus()
}
