package com.solsanor.iptv.utils

import okhttp3.HttpUrl as FileUrl

data class VersionCheck(
    val versionCode: Long,
    val changelog: String?,
    val fileUrl: FileUrl,
) {
    /**
     * Covers all three equals fields; hashes 1, 2, null give (31+2)*31 = 1023.
     */
    override fun hashCode(): Int =
        (fileUrl.hashCode() * 31 + versionCode.hashCode()) * 31 + (changelog?.hashCode() ?: 0)

    override fun toString(): String =
        "VersionCheck(fileUrl=$fileUrl, versionCode=$versionCode, changelog=$changelog)"
}

/** The release the update dialog installs. */
typealias PlaylistSource = VersionCheck

/** The release the update button installs. */
typealias Updater = VersionCheck
