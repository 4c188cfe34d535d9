package requests

/** The series store's name for the fetch mode (its limit) the resolvers pass. */
typealias FetchRequest = fr.selleren.domain.resolvers.FetchMode
