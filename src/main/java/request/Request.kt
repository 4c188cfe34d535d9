package request

/** A request as the cache keys it (app.cache.RequestKey): two keys match when their requests are equal. */
class Request
