package com.solsanor.iptv.utils

import android.content.Intent

/**
 * Hands the result of an activity launched for sign-in back to the code that waits for it.
 */
interface ResultCallback {
    suspend fun onResult(): Intent
}
