package app.realm

import fr.selleren.domain.resolvers.FetchMode
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.kotlin.executeTransactionAwait
import kotlinx.coroutines.asCoroutineDispatcher

// The query forms the channel repository reads with: the rows of T that the block's filters keep.

inline fun <reified T : RealmModel> Realm.findBy(block: RealmQuery<T>.() -> Unit = {}): List<T> =
    where(T::class.java).apply(block).findAll()

/** The rows of T whose [field] is set, at most [fetchMode]'s limit of them. */
inline fun <reified T : RealmModel> Realm.findBy(field: String, fetchMode: FetchMode): List<T> =
    where(T::class.java).isNotNull(field).limit(fetchMode.limit).findAll()

inline fun <reified T : RealmModel> Realm.findAllBy(block: RealmQuery<T>.() -> Unit = {}): List<T> = findBy(block)

inline fun <reified T : RealmModel> Realm.findFirst(block: RealmQuery<T>.() -> Unit): T? =
    where(T::class.java).apply(block).findFirst()

/** [io.realm.kotlin.executeTransactionAwait] on Realm's write executor, for callers that pass only the transaction. */
suspend fun Realm.executeTransactionAwait(transaction: (realm: Realm) -> Unit) =
    executeTransactionAwait(io.realm.BaseRealm.WRITE_EXECUTOR.asCoroutineDispatcher(), transaction)

fun <T> RealmQuery<T>.equalToString(member: kotlin.reflect.KProperty1<*, String>, value: String) = equalTo(member.name, value)
