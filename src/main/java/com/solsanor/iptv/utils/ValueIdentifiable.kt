/*
 * Wraps any value as an Identifiable; data-class equality follows that id.
 */
package com.solsanor.iptv.utils

import app.media.model.Identifiable

data class ValueIdentifiable(override val id: Any) : Identifiable
