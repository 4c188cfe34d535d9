package fr.selleren.data.realm.repositories

import fr.selleren.data.realm.entities.RealmChannelUserData

// Orders channel user data by favorite timestamp, most recent first.
class FavoriteOrderComparator<T> : Comparator<T> {
    /**
     * The arguments are swapped, so larger timestamps sort first: 200 comes before 100.
     */
    override fun compare(a: T, b: T): Int {
        val favorite = (b as RealmChannelUserData).favorite
        val otherFavorite = (a as RealmChannelUserData).favorite
        // A null favorite counts as 0 and sorts after any positive timestamp.
        return compareValues(
            favorite?.timestamp ?: 0L,
            otherFavorite?.timestamp ?: 0L
        )
    }
}
