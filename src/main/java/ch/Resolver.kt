package ch

/**
 * A resolver of the domain layer: it reads one kind of item from its local source and refreshes it
 * from its remote source. [fr.selleren.domain.resolvers.utils.DefaultResolver] is the shared one.
 */
interface Resolver
