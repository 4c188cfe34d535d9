package app.realm

import android.os.Handler
import android.os.HandlerThread
import io.realm.BaseRealm
import io.realm.Case
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import io.realm.kotlin.executeTransactionAwait
import io.realm.kotlin.toFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors
import kotlin.reflect.KProperty1

/**
 * A looper-backed thread, so the Realm opened here can be used by coroutines dispatched on it.
 */
val realmHandler = run {
    // Create a new HandlerThread for the Realm thread
    HandlerThread("Realm thread")
        .apply { start() }
        // Wrap the Handler of our background thread in a coroutine dispatcher
        .let { Handler(it.looper).asCoroutineDispatcher("Realm thread") }
}

/**
 * Single thread so EPG realm access and writes stay on the thread that opened it.
 */
val writeDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

fun <T> RealmQuery<T>.whereBetween(member: KProperty1<*, Long>, range: ClosedRange<Long>) =
    between(member.name, range.start, range.endInclusive)

/** The same for the field references typed only as Any?, such as EpisodeIdProperty2. */
@JvmName("whereBetweenReference")
fun <T> RealmQuery<T>.whereBetween(member: kotlin.jvm.internal.PropertyReference1Impl, range: ClosedRange<Long>) =
    between(member.name, range.start, range.endInclusive)

/**
 * The Int is widened to Int? so the same path can encode a null value.
 */
fun <T> RealmQuery<T>.equalToNullableInt(member: KProperty1<*, Int?>, int: Int): RealmQuery<T> {
    val value: Int? = int
    return equalTo(member.name, value)
}

fun <T> RealmQuery<T>.equalToLong(member: KProperty1<*, Long>, long: Long) = equalTo(member.name, long)

fun <T> RealmQuery<T>.equalToCaseSensitive(member: KProperty1<*, String?>, value: String) =
    equalTo(member.name, value, Case.SENSITIVE)

/** The same match for a hand-written property reference, such as the group id properties. */
fun <T> RealmQuery<T>.equalToCaseSensitive(member: kotlin.jvm.internal.PropertyReference1Impl, value: String) =
    equalTo(member.name, value, Case.SENSITIVE)

fun <T> RealmQuery<T>.whereIn(member: KProperty1<*, Long>, range: ClosedRange<Long>) = whereBetween(member, range)

fun <T> RealmQuery<T>.equalToBoolean(member: KProperty1<*, Boolean>, boolean: Boolean) = equalTo(member.name, boolean)

fun <T> RealmQuery<T>.greaterOrEqualTo(member: KProperty1<*, Long>, long: Long) = greaterThanOrEqualTo(member.name, long)

/**
 * Same as greaterOrEqualTo but with "<=", so both bounds are inclusive.
 */
fun <T> RealmQuery<T>.lessOrEqualTo(member: KProperty1<*, Long>, long: Long) = lessThanOrEqualTo(member.name, long)

fun <T> RealmQuery<T>.sortBy(member: KProperty1<*, Long?>, order: Sort) = sort(member.name, order)

/**
 * Switches to the given dispatcher first, so the Realm receiver is used on its own thread while
 * the transaction runs on the write executor.
 */
suspend fun Realm.writeSuspend(
    context: CoroutineDispatcher,
    block: (Realm) -> Unit,
) = withContext(context) {
    executeTransactionAwait(BaseRealm.WRITE_EXECUTOR.asCoroutineDispatcher()) { block(it) }
}

/**
 * Main-database writes go through the Realm handler thread that opened mainDatabase.
 */
suspend fun Realm.write(block: (Realm) -> Unit) = writeSuspend(realmHandler, block)

/**
 * The stored profiles, emitted again each time they change; [block] runs before each emission.
 */
fun RealmDatabase.observeProfiles(block: () -> Unit): kotlinx.coroutines.flow.Flow<List<fr.selleren.data.realm.entities.RealmProfile>> =
    mainDatabase.where(fr.selleren.data.realm.entities.RealmProfile::class.java).findAll().toFlow()
        .onEach { block() }

/** The same dispatcher as realmHandler, for callers that name it as Dispatchers.realmHandler. */
val kotlinx.coroutines.Dispatchers.realmHandler get() = app.realm.realmHandler
