package app.realm

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import kotlin.reflect.KProperty1

/**
 * The forms the repositories write Realm calls in: `write(db) { ... }` runs the block as a
 * transaction on the Realm thread with the Realm as receiver; `x`/`A` store one object or a list
 * (insertOrUpdate), `h` runs a query (findAll), `equalToLong(query, field, value)` filters it.
 */
suspend fun write(realm: Realm, block: Realm.() -> Unit) = realm.write { it.block() }

fun Realm.x(obj: RealmModel) = insertOrUpdate(obj)

fun Realm.A(objects: Collection<RealmModel>) = insertOrUpdate(objects)

fun <T> RealmQuery<T>.h(): RealmResults<T> = findAll()

fun <T> RealmQuery<T>.j(fieldName: String): RealmQuery<T> = isNotNull(fieldName)

fun <T> equalToLong(query: RealmQuery<T>, member: KProperty1<*, Long>, value: Long): RealmQuery<T> =
    query.equalToLong(member, value)

/** [Realm.writeSuspend] for callers that pass the Realm first and write the block with it as receiver. */
suspend fun writeSuspend(realm: Realm, context: kotlinx.coroutines.CoroutineDispatcher, block: Realm.() -> Unit) =
    realm.writeSuspend(context) { it.block() }

/** [Realm.writeSuspend] without a dispatcher: on the Realm thread, as [write]. */
suspend fun Realm.writeSuspend(block: (Realm) -> Unit) = write(block)
