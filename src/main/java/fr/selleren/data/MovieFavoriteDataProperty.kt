/*
 * Reflective property reference to RealmMovieUserData.favoriteData whose get reads the field
 * directly.
 */
package fr.selleren.data

import fr.selleren.data.realm.entities.RealmMovieUserData
import kotlin.jvm.internal.PropertyReference1Impl

class MovieFavoriteDataProperty : PropertyReference1Impl(
	RealmMovieUserData::class.java,
	"favoriteData",
	"getFavoriteData()Lfr/selleren/data/realm/entities/RealmFavorite;",
	0,
) {

	/**
	 * Any receiver other than a RealmMovieUserData makes this cast throw.
	 */
	override fun get(receiver: Any?): Any? {
		return (receiver as RealmMovieUserData).favoriteData
	}
}
