// Stand-in for Realm Java 10 (io.realm.annotations), written for this project: only the annotations
// the app's model and configuration code use, kept at run time so the in-memory store can read them.
package io.realm.annotations

import kotlin.reflect.KClass

/** Marks the field whose value identifies an object: copyToRealmOrUpdate and insertOrUpdate replace the stored one. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey

/** An embedded class is stored inside its parent object only, never in a table of its own. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RealmClass(val name: String = "", val embedded: Boolean = false)

/** Names the model classes a configuration holds (RealmConfiguration.Builder.modules). */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RealmModule(
    val library: Boolean = false,
    val allClasses: Boolean = false,
    val classes: Array<KClass<*>> = [],
)
