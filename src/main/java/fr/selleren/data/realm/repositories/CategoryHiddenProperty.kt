/*
 * Exposes the is_hidden property of RealmCategoryUserData as a named KProperty1 object by
 * delegation.
 */
package fr.selleren.data.realm.repositories

import kotlin.reflect.KProperty1
import fr.selleren.data.realm.entities.RealmCategoryUserData

internal object CategoryHiddenProperty :
    KProperty1<RealmCategoryUserData, Boolean> by fr.selleren.data.realm.entities.RealmCategoryUserData::is_hidden
