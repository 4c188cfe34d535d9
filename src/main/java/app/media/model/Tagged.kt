/*
 * Marker interface with no members, so implementers only declare the type.
 */
package app.media.model

interface Tagged
