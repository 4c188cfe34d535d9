// Stand-in for Realm Java 10 (io.realm), written for this project: the model base types, RealmList and
// the enums ImportFlag, Sort and Case, holding only what the app calls. Objects live in an in-memory
// store (RealmStore.kt).
package io.realm

/** Marker of the model classes. */
interface RealmModel

/** Base class of the model classes; its fields are read and written by reflection. */
abstract class RealmObject : RealmModel

/** A list field of a model class: links to other objects or plain values. */
open class RealmList<E>(vararg objects: E) : java.util.AbstractList<E>() {
    private val items = ArrayList<E>(objects.asList())

    override val size: Int get() = items.size
    override fun get(index: Int): E = items[index]
    override fun set(index: Int, element: E): E = items.set(index, element)
    override fun add(index: Int, element: E) = items.add(index, element)
    override fun removeAt(index: Int): E = items.removeAt(index)
}

/** Accepted by copyToRealm and copyToRealmOrUpdate; the in-memory store has no use for it. */
enum class ImportFlag { CHECK_SAME_VALUES_BEFORE_SET }

enum class Sort { ASCENDING, DESCENDING }

enum class Case { SENSITIVE, INSENSITIVE }
