package app.databinding

/** The actor card's binding (actor_card), under the name the cast row's presenters use. */
typealias ViewholderActorBinding = ActorCardBinding
