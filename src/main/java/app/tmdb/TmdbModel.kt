/*
 * A sealed marker interface, so only types in this module and package can implement it.
 */
package app.tmdb

sealed interface TmdbModel
