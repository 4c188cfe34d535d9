/*
 * Binds an Actor that may be null to an actor card: name and role texts, a click listener carrying
 * the actor, and the actor's image loaded by Glide into the card's image view.
 */
package app.vod.presenters

import app.databinding.ViewholderActorBinding
import app.presenters.ItemClickListener
import app.vod.resolvers.Actor
import com.bumptech.glide.Glide

object ItemCardBinder : (ViewholderActorBinding, Actor?) -> Unit {
    override fun invoke(binding: ViewholderActorBinding, actor: Actor?) {
        binding.nameView.text = actor?.name
        binding.titleView.text = actor?.role
        binding.root.setOnClickListener(ItemClickListener(actor))
        val imageView = binding.imageView
        Glide.with(imageView).load(actor?.image).into(imageView)
    }
}
