package app.resolver

/**
 * Marker interface.
 */
interface Marker<T>
