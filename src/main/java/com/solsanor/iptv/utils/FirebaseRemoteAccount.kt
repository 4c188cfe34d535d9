/*
 * Account built from Firebase user data, adding a display name and the sign-in provider.
 */
package com.solsanor.iptv.utils

import bh.Account

data class FirebaseRemoteAccount(
    override val id: String,
    val name: String,
    override val email: String,
    val provider: Account.Provider
) : Account
