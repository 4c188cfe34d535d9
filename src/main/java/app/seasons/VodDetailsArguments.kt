package app.seasons

import app.media.model.Category

/**
 * Identifies a VOD item by id together with its category type.
 */
data class VodDetailsArgumentsData(

    val id: Long,

    val type: Category.CategoryType
)

/** The name the details screens use for [VodDetailsArgumentsData]. */
typealias VodDetailsArguments = VodDetailsArgumentsData

/** The VOD item's id, as the details view model reads it. */
val VodDetailsArgumentsData.vodId: Long get() = id
