package app.cache

/** A key of the cache; each kind of key says when two keys are the same. */
abstract class CacheKey {
    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int
}
