/*
 * Pairs a key code with whether a long press triggers it.
 */
package hh

data class Bind(val keyCode: Int, val longClick: Boolean)
