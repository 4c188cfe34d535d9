package fr.selleren.data.realm.entities

import io.realm.d1_2

open class RealmMovie : d1_2() {
    var id: Long = 0
    var detailsId: Long = 0
    /**
     * The id fields default to 0 when no link is set.
     */
    var userDataId: Long = 0
    var title: String? = null
    var description: String? = null
    var rating: Double? = null
    var year: Long? = null
    var poster: String? = null
}
