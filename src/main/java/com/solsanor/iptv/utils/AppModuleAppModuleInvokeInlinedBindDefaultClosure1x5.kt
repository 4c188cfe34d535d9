/*
 * Subclasses Kodein's TypeReference to keep MovieDataLoader's type available at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils

import app.vod.resolvers.MovieDataLoader
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedBindDefaultClosure1x5 : TypeReference<MovieDataLoader>()
