package com.solsanor.iptv.utils

/** Runs a settings page's row update on the main thread. */
suspend fun renderSettings(render: () -> Unit) = runOnMain { render() }
