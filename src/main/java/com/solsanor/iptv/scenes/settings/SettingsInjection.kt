package com.solsanor.iptv.scenes.settings

import org.kodein.di.DI

/** The settings pages' name for the app's graph itself: `AppInjection.injection.kodein()`. */
fun DI.kodein(): DI = this
