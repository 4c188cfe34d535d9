/*
 * Wraps a list of backdrop path strings as one typed value.
 */
package fr.selleren.domain.xtream.models

data class BackdropPath constructor(val value: List<String>)
