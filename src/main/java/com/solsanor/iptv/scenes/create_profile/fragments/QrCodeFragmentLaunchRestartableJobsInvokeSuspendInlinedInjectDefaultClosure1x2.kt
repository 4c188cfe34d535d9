/*
 * Captures DeviceInitResolver as a generic type token so Kodein can look up an instance by that
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.create_profile.fragments

import fr.selleren.domain.resolvers.DeviceInitResolver
import org.kodein.type.TypeReference

class QrCodeFragmentLaunchRestartableJobsInvokeSuspendInlinedInjectDefaultClosure1x2 : TypeReference<DeviceInitResolver>()
