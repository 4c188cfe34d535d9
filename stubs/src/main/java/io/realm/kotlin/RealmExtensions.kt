// Stand-in for Realm Java 10's Kotlin extensions (io.realm.kotlin), written for this project: the ones
// the app calls, over the in-memory Realm.
package io.realm.kotlin

import io.realm.BaseRealm
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = where(T::class.java)

inline fun <reified T : RealmModel> Realm.createObject(): T = createObject(T::class.java)

inline fun <reified T : RealmModel> Realm.createObject(primaryKeyValue: Any?): T = createObject(T::class.java, primaryKeyValue)

/** Emits these results now and again after each commit that changes their class. */
fun <T : RealmModel> RealmResults<T>.toFlow(): Flow<RealmResults<T>> = callbackFlow {
    val handle = store.addListener(type) { trySend(fresh()) }
    send(fresh())
    awaitClose { store.removeListener(handle) }
}

/** Runs [transaction] in a write transaction on [context]; a cancelled coroutine undoes it. */
suspend fun Realm.executeTransactionAwait(
    context: CoroutineContext = BaseRealm.WRITE_EXECUTOR.asCoroutineDispatcher(),
    transaction: (realm: Realm) -> Unit,
) = withContext(context) {
    executeTransaction {
        transaction(it)
        coroutineContext.ensureActive()
    }
}
