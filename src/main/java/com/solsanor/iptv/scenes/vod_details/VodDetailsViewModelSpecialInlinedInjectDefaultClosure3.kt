package com.solsanor.iptv.scenes.vod_details

import org.kodein.type.TypeReference

import app.ui.LoadingStateSource

// Type token used to inject the LoadingStateSource.
class VodDetailsViewModelSpecialInlinedInjectDefaultClosure3 : TypeReference<LoadingStateSource>() {}
