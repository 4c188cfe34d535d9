package request

/** The mode a request is made in; cache keys (app.cache.RequestKey) compare it by identity. */
class Mode
