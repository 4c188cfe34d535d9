/*
 * Carries one Credentials value as an AuthRequest; equality compares that field.
 */
package com.solsanor.iptv.utils

import app.media.model.Credentials
import auth.AuthRequest

data class EmailPasswordAuthRequest(
    val credentials: Credentials
) : AuthRequest
