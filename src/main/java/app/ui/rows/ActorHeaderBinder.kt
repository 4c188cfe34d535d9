/*
 * Fills an actor profile header from a FullDetailsActor: the name, a dates line built from birth
 * date, birthplace and death date, the biography, and an avatar image that Coil loads
 * asynchronously. It is invoked with the binding to fill and an actor that may be null. The
 * binding given to the constructor is used only to get a Context for the no-plot string.
 */
package app.ui.rows

import android.content.Context
import app.databinding.ProfileBindingBase
import coil.Coil
import coil.request.ImageRequest
import com.solsanor.iptv.utils.coalesce
import com.google.android.material.imageview.ShapeableImageView
import com.studio.jplayflix.R
import fr.selleren.domain.resolvers.FullDetailsActor

class ActorHeaderBinder(private val binding: ProfileBindingBase) :
    Function2<ProfileBindingBase, FullDetailsActor?, Unit> {
    override fun invoke(profileBindingBase: ProfileBindingBase, fullDetailsPerson: FullDetailsActor?) {
        val context: Context = profileBindingBase.root.getContext()
        profileBindingBase.subtitleText.text = fullDetailsPerson?.name

        val bday: String?
        var bdayString: String? = null
        var bdate: String? = null
        // Birth text is built only when the birthday has text, so a birthplace without a birthday
        // is never shown.
        if (!fullDetailsPerson?.birthday.isNullOrBlank()) {
            bdate = context.getString(R.string.birth_date, fullDetailsPerson?.birthday)
            bday = fullDetailsPerson?.place_of_birth
            if (!bday.isNullOrBlank()) {
                // With place Paris this gives "<birth_date text> (Paris)".
                bdate += " ($bday)"
            }

        }

        val deathday: String?
        if (!fullDetailsPerson?.deathday.isNullOrBlank()) {
            deathday = context.getString(R.string.death_date, fullDetailsPerson?.deathday)
            // bdayString holds the death text. If neither date is set, the joined line below is an
            // empty string, and if only one is set there is no bullet.
            bdayString = deathday
        }

        // Birth and death lines are joined with a bullet separator
        profileBindingBase.datesText.text = listOfNotNull(bdate, bdayString).joinToString(" \u2022 ")
        profileBindingBase.nameText.text = coalesce(
            fullDetailsPerson?.biography,
            binding.getRoot().getContext().getString(R.string.no_plot_available)
        )
        val imageView: ShapeableImageView = profileBindingBase.avatarImage
        val imageLoader = Coil.imageLoader(imageView.context)
        val requestBuilder = ImageRequest.Builder(imageView.context)
        requestBuilder.data(fullDetailsPerson?.profile_path)
        requestBuilder.target(imageView)
        imageLoader.enqueue(requestBuilder.build())
    }


}
