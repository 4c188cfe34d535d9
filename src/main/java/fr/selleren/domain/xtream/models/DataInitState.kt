/*
 * Records TV and phone connection flags; init data defaults to null.
 */
package fr.selleren.domain.xtream.models

data class DataInitState(val isTvConnected: Boolean, val isPhoneConnected: Boolean, val data: DataInitData? = null)
