@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.vod_details

import org.kodein.type.TypeReference

import app.ui.LoadingStateSource

// Type token used to inject the LoadingStateSource.
class VodDetailsViewModelSpecialInlinedInjectDefaultClosure3 : TypeReference<LoadingStateSource>() {}
