@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import org.kodein.type.TypeReference

/**
 * Captures ProfileResolver (the inject of FirebaseAuthResolver.logOut) as a reified type so it can be used as a Kodein injection key.
 */
class LogOutInjectTypeRef : TypeReference<resolvers.ProfileResolver>()
