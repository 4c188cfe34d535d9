/*
 * A stateless marker object that serves as the data item of the empty-state row.
 */
package app.tv.epg

object EpgEmptyStateItem
