/*
 * Creates a new GithubAppUpdater with no dependencies on every invocation.
 */
package com.solsanor.iptv.utils

import org.kodein.di.bindings.NoArgBindingDI

val GithubAppUpdaterProvider: NoArgBindingDI<Any>.() -> Any = {
    GithubAppUpdater()
}
