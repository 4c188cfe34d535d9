/*
 * Exposes RealmCategory's integer type property as a reusable KProperty1 object through
 * delegation.
 */
package fr.selleren.data.realm.repositories

import kotlin.reflect.KProperty1
import fr.selleren.data.realm.entities.RealmCategory

internal object CategoryTypeProperty :
    KProperty1<RealmCategory, Int> by fr.selleren.data.realm.entities.RealmCategory::type
