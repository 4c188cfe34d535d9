/*
 * Maps a nullable user to its id, giving the key for distinct filtering.
 */
package com.solsanor.iptv

import auth.User

object UserIdMapper :
    Function1<User?, String?> {
    override operator fun invoke(user: User?): String? = user?.id
}
