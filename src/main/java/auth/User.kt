package auth

/** The signed-in user, as the sync code names the account. */
typealias User = bh.Account

/** The sign-out and Apple code facade of the same resolver. */
typealias AuthService = AuthResolver
