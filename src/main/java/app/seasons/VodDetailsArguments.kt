package app.seasons

import app.media.model.Category

/**
 * Identifies a VOD item by id together with its category type.
 */
data class VodDetailsArgumentsData(

    val id: Long,

    val type: Category.CategoryType
)
