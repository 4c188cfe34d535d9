/*
 * Carries one PendingIntent as an AuthRequest; data-class equality compares that intent.
 */
package com.solsanor.iptv.utils

import android.app.PendingIntent
import auth.AuthRequest

data class FirebaseAuthRequest(
    val intent: PendingIntent
) : AuthRequest
