/*
 * Declares a Kodein type token whose TypeReference supertype carries the generic SearchResolver
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.catchup

import app.vod.resolvers.SearchResolver

import org.kodein.type.TypeReference

class DatePickerDialogLaunchRestartableJobsInlinedInjectDefaultClosure2 : TypeReference<SearchResolver>()
