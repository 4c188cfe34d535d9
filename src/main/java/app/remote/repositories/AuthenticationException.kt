package app.remote.repositories

/**
 * The panel refused the credentials (user_info.auth is 0).
 */
class AuthenticationException : Exception("Authentication refused by the server")
