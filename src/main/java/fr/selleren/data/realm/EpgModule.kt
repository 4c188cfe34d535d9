/*
 * Declares a Realm schema module that contains RealmEpg and no other class.
 */
package fr.selleren.data.realm

import fr.selleren.data.realm.entities.RealmEpg
import io.realm.annotations.RealmModule

@RealmModule(library = false, allClasses = false, classes = [RealmEpg::class])
class EpgModule
