/*
 * TypeReference subclass that captures ProfileRepository as its type argument, so Kodein can find
 * that binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.movies

import org.kodein.type.TypeReference
import app.vod.resolvers.ServerRepository as ProfileRepository

class MoviesFragmentLaunchRestartableJobsInvokeSuspendInlinedInjectDefaultClosure4x1 :
    TypeReference<ProfileRepository>()
