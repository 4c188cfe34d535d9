/*
 * Registers an auth listener that feeds this producer, and unregisters it when the channel closes.
 */
package com.solsanor.iptv.utils

import app.navigation.support.AppUtils
import bh.Account
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Account?>.observeCurrentAccount(resolver: FirebaseAuthResolver) {
    val listener = AuthStateListener(this, resolver)
    AppUtils.getFirebaseAuth().addAuthStateListener(listener)
    // Suspends until the channel is closed or cancelled, then removes the listener.
    awaitClose { AppUtils.getFirebaseAuth().removeAuthStateListener(listener) }
}
