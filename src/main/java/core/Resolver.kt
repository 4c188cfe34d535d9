package core

/** The name the categories resolver uses for [ch.Resolver]. */
typealias Resolver = ch.Resolver
