// Stand-in for Realm Java 10 (io.realm.BaseRealm and io.realm.Realm), written for this project: an
// in-memory Realm holding the members the app calls. Instances opened with the same file name share
// one process-wide store (RealmStore.kt); nothing is written to disk.
package io.realm

import android.content.Context
import java.io.Closeable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class BaseRealm internal constructor(val configuration: RealmConfiguration) : Closeable {
    internal val store = RealmStore.of(configuration.realmFileName)

    var isClosed = false
        private set

    val isInTransaction: Boolean get() = store.inTransaction

    internal fun checkOpen() = check(!isClosed) { "This Realm instance has already been closed, making it unusable." }

    fun beginTransaction() {
        checkOpen()
        store.begin()
    }

    fun commitTransaction() = store.commit()

    fun cancelTransaction() = store.cancel()

    override fun close() {
        isClosed = true
    }

    companion object {
        /** Runs the writes of executeTransactionAwait by default. */
        @JvmField
        val WRITE_EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor { task ->
            Thread(task, "Realm write").apply { isDaemon = true }
        }

        @JvmStatic
        internal var applicationContext: Context? = null
    }
}

/**
 * No instance is tied to a thread here, unlike Realm, which throws when an instance is used from a
 * thread other than the one that opened it.
 */
class Realm private constructor(configuration: RealmConfiguration) : BaseRealm(configuration) {

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> {
        checkOpen()
        configuration.checkSchema(clazz)
        return RealmQuery(this, clazz)
    }

    /** Runs [transaction] in a write transaction; if it throws, every change it made is undone. */
    fun executeTransaction(transaction: Transaction) {
        beginTransaction()
        try {
            transaction.execute(this)
        } catch (e: Throwable) {
            if (isInTransaction) cancelTransaction()
            throw e
        }
        commitTransaction()
    }

    fun <E : RealmModel> createObject(clazz: Class<E>): E = create(clazz, null, false)

    fun <E : RealmModel> createObject(clazz: Class<E>, primaryKeyValue: Any?): E = create(clazz, primaryKeyValue, true)

    private fun <E : RealmModel> create(clazz: Class<E>, primaryKeyValue: Any?, withKey: Boolean): E {
        checkOpen()
        configuration.checkSchema(clazz)
        return clazz.cast(store.create(clazz, primaryKeyValue, withKey))
    }

    /**
     * The flags are ignored here, unlike Realm, where CHECK_SAME_VALUES_BEFORE_SET leaves
     * unchanged fields unwritten.
     */
    fun <E : RealmModel> copyToRealm(obj: E, vararg flags: ImportFlag): E = copy(obj, false)

    fun <E : RealmModel> copyToRealm(objects: Iterable<E>, vararg flags: ImportFlag): List<E> = objects.toList().map { copy(it, false) }

    fun <E : RealmModel> copyToRealmOrUpdate(obj: E, vararg flags: ImportFlag): E = copy(keyed(obj), true)

    fun <E : RealmModel> copyToRealmOrUpdate(objects: Iterable<E>, vararg flags: ImportFlag): List<E> =
        objects.toList().map { copy(keyed(it), true) }

    private fun <E : RealmModel> keyed(obj: E): E = obj.also {
        requireNotNull(ModelClass.of(it.javaClass).primaryKey) { "A RealmObject with no @PrimaryKey cannot be updated: ${it.javaClass}" }
    }

    fun insert(obj: RealmModel) {
        copy(obj, false)
    }

    fun insert(objects: Collection<RealmModel>) {
        objects.toList().forEach { copy(it, false) }
    }

    fun insertOrUpdate(obj: RealmModel) {
        copy(obj, true)
    }

    fun insertOrUpdate(objects: Collection<RealmModel>) {
        objects.toList().forEach { copy(it, true) }
    }

    private fun <E : RealmModel> copy(obj: E, update: Boolean): E {
        checkOpen()
        configuration.checkSchema(obj.javaClass)
        @Suppress("UNCHECKED_CAST")
        return store.copyIn(obj, update) as E
    }

    /** A deep copy of a stored object that no longer follows the store. */
    fun <E : RealmModel> copyFromRealm(realmObject: E): E {
        require(store.isManaged(realmObject)) { "Only valid managed objects can be copied from Realm." }
        @Suppress("UNCHECKED_CAST")
        return ModelClass.detach(realmObject) as E
    }

    fun <E : RealmModel> copyFromRealm(realmObjects: Iterable<E>): List<E> = realmObjects.map { copyFromRealm(it) }

    fun delete(clazz: Class<out RealmModel>) {
        checkOpen()
        store.delete(store.rows(clazz))
    }

    fun deleteAll() {
        checkOpen()
        store.delete(store.allRows())
    }

    companion object {
        @JvmStatic
        fun init(context: Context) {
            BaseRealm.applicationContext = context.applicationContext ?: context
        }

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm {
            checkNotNull(BaseRealm.applicationContext) { "Call `Realm.init(Context)` before calling this method." }
            // Each call gives a new instance and never runs the configuration's migration, unlike
            // Realm, which reuses a counted instance per thread and migrates an older schema
            // version.
            return Realm(configuration)
        }
    }
}
