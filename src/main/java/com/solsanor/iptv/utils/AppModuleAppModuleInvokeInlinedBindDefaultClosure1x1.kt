/*
 * Subclasses Kodein's TypeReference so domain.AppSettings, imported as ChannelStore, keeps its
 * runtime type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import domain.AppSettings as ChannelStore
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedBindDefaultClosure1x1 : TypeReference<ChannelStore>()
