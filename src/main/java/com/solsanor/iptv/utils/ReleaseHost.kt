package com.solsanor.iptv.utils

/** Base address of the app's release host (GitHub-style releases API); tests point it at a local host. */
var releasesBaseUrl = "https://api.releases.example"
