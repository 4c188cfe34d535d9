package fr.selleren.data.injection

import app.core.BootstrapResolver
import okhttp3.Dns

/** The DNS that follows the provider chosen in the preferences, reached through [bootstrap]'s client. */
fun buildGoogle(bootstrap: BootstrapResolver): Dns = PlatformModuleBuildGoogleClosure(bootstrap)
