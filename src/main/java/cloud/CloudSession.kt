package cloud

/** The signed-in cloud account as the root settings page's account row and sign-out dialog inject it. */
typealias CloudSession = auth.AuthResolver
