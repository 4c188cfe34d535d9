package app.player

import app.di.AppInjection
import app.premium.PremiumService
import org.kodein.di.direct
import org.kodein.di.instance

/** The premium service the player asks for the user's status, bound in the billing module. */
val ExoPlayerController.premium: Lazy<PremiumService>
    get() = lazy { AppInjection.injection.direct.instance<PremiumService>() }
