/*
 * Captures String as a generic type token for Kodein's type-based lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.create_profile.fragments

import org.kodein.type.TypeReference

class QrCodeFragmentLaunchRestartableJobsInvokeSuspendInlinedInjectDefaultClosure1x1 : TypeReference<String>()
