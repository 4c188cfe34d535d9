/*
 * Opens the actor page for the bound actor when its card is clicked, using the navigation
 * controller found from the clicked view.
 */
package app.presenters

import android.view.View
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import androidx.navigation.findNavController
import app.vod.resolvers.Actor

class ItemClickListener(private val item: Actor?) : View.OnClickListener {
    override fun onClick(view: View) {
        view.findNavController().navigate(NavPath.ActorPath(item!!.id), EmptyNavOptionsBlock)
    }
}
