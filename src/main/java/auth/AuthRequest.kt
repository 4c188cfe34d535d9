package auth

/** One way of signing in, handed to [AuthResolver.authenticate]. */
interface AuthRequest
