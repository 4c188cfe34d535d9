/*
 * Holds the flavor, version and package name as a ConfigSource; the public constructor fixes the
 * version code and name.
 */
package com.solsanor.iptv.utils

import gh.ConfigSource
import gh.Flavor

data class AppConfigurationUtils private constructor(
    override val flavor: Flavor,
    override val versionCode: Int,
    val versionName: String,
    val packageName: String
) : ConfigSource {
    constructor(flavor: Flavor, packageName: String) :
        this(flavor, 40020406, "2.4.6-tv-boxes", packageName)
}
