/*
 * Declares a Kodein type token whose TypeReference supertype carries the generic ChannelResolver
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.catchup

import fr.selleren.domain.resolvers.ChannelResolver

import org.kodein.type.TypeReference

class DatePickerDialogLaunchRestartableJobsInlinedInjectDefaultClosure : TypeReference<ChannelResolver>()
