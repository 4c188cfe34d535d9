/*
 * Refresher whose refresh does nothing, for when no refresh action is wanted.
 */
package com.solsanor.iptv.utils

import app.resolver.Refresher

class NoOpCallback : Refresher {
    override fun refresh() = Unit
}
