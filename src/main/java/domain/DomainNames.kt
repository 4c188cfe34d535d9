package domain

/** The app's build configuration, under the name the billing module binds it by. */
typealias AppSettings = com.solsanor.iptv.utils.AppConfig

/** The app's preferences, under the name the billing module binds them by. */
typealias AppState = app.core.AppPreferences
