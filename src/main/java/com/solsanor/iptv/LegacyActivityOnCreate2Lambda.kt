/*
 * Holds a Throwable and hands it back, unchanged, on each invoke.
 */
package com.solsanor.iptv

import kotlin.jvm.internal.Lambda

internal class LegacyActivityOnCreate2Lambda(
	private val e: Throwable
) :
	Lambda<Any>(
		arity = 0
	), () -> Any {
	override fun invoke(): Any {
		return this.e
	}
}
