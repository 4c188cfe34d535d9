// Stand-in for Realm Java 10, written for this project: the process-wide in-memory store behind Realm,
// one per Realm file name. Objects are plain instances of the model classes, read and written by
// reflection; a write transaction keeps a deep snapshot to roll back to.
package io.realm

import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

/** The persisted fields of a model class. */
internal class ModelClass private constructor(val type: Class<*>) {
    val fields: List<Field> = generateSequence<Class<*>>(type) { it.superclass }
        .takeWhile { it != RealmObject::class.java && it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
        .onEach { it.isAccessible = true }
        .toList()
    private val byName = fields.associateBy { it.name }
    val primaryKey: Field? = fields.firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }
    val embedded = type.getAnnotation(RealmClass::class.java)?.embedded == true

    fun field(name: String): Field = byName[name]
        ?: throw IllegalArgumentException("Invalid query: field '$name' not found in class '${type.simpleName}'.")

    fun newInstance(): Any = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()

    companion object {
        private val all = ConcurrentHashMap<Class<*>, ModelClass>()
        fun of(type: Class<*>): ModelClass = all.getOrPut(type) { ModelClass(type) }
        fun isEmbedded(value: Any?) = value is RealmModel && of(value.javaClass).embedded

        /** The class a field path ends on; each name is checked, as Realm checks it when a query is built. */
        fun checkPath(type: Class<*>, path: String) {
            path.split('.').fold(type) { current, name ->
                val field = of(current).field(name)
                if (RealmList::class.java.isAssignableFrom(field.type)) {
                    (field.genericType as? ParameterizedType)?.actualTypeArguments?.first() as? Class<*> ?: Any::class.java
                } else field.type
            }
        }

        /** The values at a field path; a list on the way gives one value per element, a null link none. */
        fun values(obj: Any, path: String): List<Any?> =
            path.split('.').fold(listOf<Any?>(obj)) { current, name ->
                current.flatMap { o ->
                    when (o) {
                        null -> emptyList()
                        else -> when (val v = of(o.javaClass).field(name).get(o)) {
                            is RealmList<*> -> v.toList()
                            else -> listOf(v)
                        }
                    }
                }
            }

        /** A copy detached from any store: links and lists are copied too. */
        fun detach(value: Any?, done: IdentityHashMap<Any, Any> = IdentityHashMap()): Any? = when (value) {
            is RealmList<*> -> RealmList<Any?>().also { copy -> value.forEach { copy.add(detach(it, done)) } }
            is RealmModel -> done[value] ?: of(value.javaClass).let { model ->
                model.newInstance().also { copy ->
                    done[value] = copy
                    model.fields.forEach { it.set(copy, detach(it.get(value), done)) }
                }
            }
            is java.util.Date -> java.util.Date(value.time)
            is ByteArray -> value.clone()
            else -> value
        }

        fun keyOf(value: Any?): Any? = when (value) {
            is Byte, is Short, is Int, is Long -> (value as Number).toLong()
            else -> value
        }

        /** Converts a primary key value to the field's type (an Int given for a Long key, and so on). */
        fun convert(value: Any?, type: Class<*>): Any? = when {
            value !is Number -> value
            type == Long::class.javaPrimitiveType || type == java.lang.Long::class.java -> value.toLong()
            type == Int::class.javaPrimitiveType || type == java.lang.Integer::class.java -> value.toInt()
            type == Short::class.javaPrimitiveType || type == java.lang.Short::class.java -> value.toShort()
            type == Byte::class.javaPrimitiveType || type == java.lang.Byte::class.java -> value.toByte()
            else -> value
        }
    }
}

internal class RealmStore private constructor() {
    private class Table {
        val rows = ArrayList<Any>()
        val byKey = HashMap<Any?, Any>()
    }

    private class Snapshot(val rows: Map<Class<*>, List<Any>>, val values: IdentityHashMap<Any, List<Any?>>)

    private class Listener(val type: Class<*>, val onChange: () -> Unit)

    private val tables = HashMap<Class<*>, Table>()
    private val managed: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
    private val writeLock = ReentrantLock()
    private val listeners = CopyOnWriteArrayList<Listener>()
    @Volatile
    private var writer: Thread? = null
    private var snapshot: Snapshot? = null

    /** Grows on every change, so results know when to read again. */
    @Volatile
    var version = 0L
        private set

    val inTransaction: Boolean get() = writer == Thread.currentThread()

    fun isManaged(obj: Any) = synchronized(this) { obj in managed }

    fun allRows(): List<Any> = synchronized(this) { managed.toList() }

    fun rows(type: Class<*>): List<Any> = synchronized(this) { tables[type]?.rows?.toList() ?: emptyList() }

    // Transactions

    fun begin() {
        check(!inTransaction) { "The Realm is already in a write transaction in ${Thread.currentThread()}" }
        writeLock.lock()
        synchronized(this) {
            writer = Thread.currentThread()
            snapshot = Snapshot(tables.mapValues { it.value.rows.toList() }, IdentityHashMap<Any, List<Any?>>().also { values ->
                managed.forEach { obj -> values[obj] = ModelClass.of(obj.javaClass).fields.map { copyValue(it.get(obj)) } }
            })
        }
    }

    fun commit() {
        checkWrite()
        val changed = synchronized(this) {
            listeners.map { it.type }.distinct().filter { changedSince(snapshot!!, it) }.also { end() }
        }
        writeLock.unlock()
        // Listeners run at once on the committing thread, after the lock is freed, unlike Realm,
        // which delivers changes later on the looper thread that registered them.
        listeners.filter { it.type in changed }.forEach { it.onChange() }
    }

    fun cancel() {
        checkWrite()
        synchronized(this) {
            val saved = snapshot!!
            saved.values.forEach { (obj, values) ->
                ModelClass.of(obj.javaClass).fields.forEachIndexed { i, field -> field.set(obj, values[i]) }
            }
            tables.clear()
            // Objects created in the cancelled transaction leave the store but stay usable plain
            // objects, unlike Realm, where they become invalid and any access throws.
            managed.clear()
            saved.rows.forEach { (type, rows) -> rows.forEach { add(type, it) } }
            end()
        }
        writeLock.unlock()
    }

    private fun end() {
        snapshot = null
        writer = null
        version++
    }

    fun checkWrite() = check(inTransaction) { "Cannot modify managed objects outside of a write transaction." }

    /** A value as a snapshot keeps it: lists and embedded objects copied, links to stored objects kept. */
    private fun copyValue(value: Any?): Any? = when {
        value is RealmList<*> -> RealmList<Any?>().also { copy -> value.forEach { copy.add(copyValue(it)) } }
        ModelClass.isEmbedded(value) -> ModelClass.detach(value)
        else -> value
    }

    private fun sameValue(a: Any?, b: Any?): Boolean = when {
        a is RealmList<*> && b is RealmList<*> -> a.size == b.size && a.indices.all { sameValue(a[it], b[it]) }
        ModelClass.isEmbedded(a) && b != null && a!!.javaClass == b.javaClass ->
            ModelClass.of(a.javaClass).fields.all { sameValue(it.get(a), it.get(b)) }
        // A link counts as unchanged while it points to the same object, so a change inside a
        // linked stored object reports no change for the class holding the link, unlike Realm,
        // whose collection notifications include changes to linked objects.
        a is RealmModel -> a === b
        else -> a == b
    }

    private fun changedSince(saved: Snapshot, type: Class<*>): Boolean {
        val before = saved.rows[type] ?: emptyList()
        val now = tables[type]?.rows ?: emptyList<Any>()
        if (before.size != now.size || before.indices.any { before[it] !== now[it] }) return true
        val fields = ModelClass.of(type).fields
        return now.any { obj -> fields.indices.any { !sameValue(fields[it].get(obj), saved.values[obj]?.get(it)) } }
    }

    // Changes, all inside a write transaction

    private fun add(type: Class<*>, obj: Any) {
        val table = tables.getOrPut(type) { Table() }
        table.rows.add(obj)
        ModelClass.of(type).primaryKey?.let { table.byKey[ModelClass.keyOf(it.get(obj))] = obj }
        managed.add(obj)
    }

    fun create(type: Class<*>, primaryKey: Any?, withKey: Boolean): Any = synchronized(this) {
        checkWrite()
        val model = ModelClass.of(type)
        val keyField = model.primaryKey
        require(!model.embedded) { "${type.simpleName} is embedded: it can only be created inside its parent." }
        require((keyField != null) == withKey) {
            if (withKey) "${type.simpleName} has no primary key defined." else "${type.simpleName} has a primary key; give its value."
        }
        if (keyField != null && tables[type]?.byKey?.containsKey(ModelClass.keyOf(primaryKey)) == true) {
            throw IllegalArgumentException("Primary key value already exists: $primaryKey")
        }
        model.newInstance().also { obj ->
            keyField?.set(obj, ModelClass.convert(primaryKey, keyField.type))
            add(type, obj)
            version++
        }
    }

    /** Stores an object graph and returns the stored object; with [update], a same primary key replaces. */
    fun copyIn(obj: Any, update: Boolean, done: IdentityHashMap<Any, Any> = IdentityHashMap()): Any = synchronized(this) {
        checkWrite()
        done[obj]?.let { return it }
        val model = ModelClass.of(obj.javaClass)
        require(!model.embedded) { "${obj.javaClass.simpleName} is embedded: it can only be stored inside its parent." }
        if (obj in managed) {
            // Links set on a stored object to objects not yet stored are stored now.
            done[obj] = obj
            model.fields.forEach { it.set(obj, adopt(it.get(obj), update, done)) }
        } else {
            val key = model.primaryKey?.let { ModelClass.keyOf(it.get(obj)) }
            var target = model.primaryKey?.let { tables[obj.javaClass]?.byKey?.get(key) }
            if (target != null && !update) throw IllegalArgumentException("Primary key value already exists: $key")
            if (target == null) {
                target = model.newInstance().also { model.primaryKey?.set(it, model.primaryKey.get(obj)); add(obj.javaClass, it) }
            }
            done[obj] = target
            model.fields.forEach { it.set(target, copyLinks(it.get(obj), update, done)) }
        }
        version++
        done[obj]!!
    }

    private fun copyLinks(value: Any?, update: Boolean, done: IdentityHashMap<Any, Any>): Any? = when {
        value is RealmList<*> -> RealmList<Any?>().also { copy -> value.forEach { copy.add(copyLinks(it, update, done)) } }
        ModelClass.isEmbedded(value) -> ModelClass.of(value!!.javaClass).let { model ->
            model.newInstance().also { copy -> model.fields.forEach { it.set(copy, copyLinks(it.get(value), update, done)) } }
        }
        value is RealmModel -> copyIn(value, update, done)
        else -> ModelClass.detach(value)
    }

    private fun adopt(value: Any?, update: Boolean, done: IdentityHashMap<Any, Any>): Any? = when {
        value is RealmList<*> -> value.also { @Suppress("UNCHECKED_CAST") (it as RealmList<Any?>).replaceAll { e -> adopt(e, update, done) } }
        ModelClass.isEmbedded(value) -> value.also { v -> ModelClass.of(v!!.javaClass).fields.forEach { it.set(v, adopt(it.get(v), update, done)) } }
        value is RealmModel && value !in managed -> copyIn(value, update, done)
        else -> value
    }

    fun delete(objects: Collection<Any>) = synchronized(this) {
        checkWrite()
        val gone = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>()).apply { addAll(objects) }
        gone.retainAll(managed)
        gone.groupBy { it.javaClass }.forEach { (type, rows) ->
            val table = tables[type] ?: return@forEach
            table.rows.removeAll { it in gone }
            ModelClass.of(type).primaryKey?.let { key -> rows.forEach { table.byKey.remove(ModelClass.keyOf(key.get(it))) } }
        }
        // Deleted objects stay readable plain objects, unlike Realm, where a deleted object
        // becomes invalid and reading it throws.
        managed.removeAll(gone)
        version++
    }

    fun touch() = synchronized(this) { checkWrite(); version++ }

    // Listeners, told after each commit that changed their class

    fun addListener(type: Class<*>, onChange: () -> Unit): Any = Listener(type, onChange).also { listeners.add(it) }

    fun removeListener(handle: Any) {
        listeners.remove(handle)
    }

    companion object {
        private val stores = HashMap<String, RealmStore>()
        fun of(name: String): RealmStore = synchronized(stores) { stores.getOrPut(name) { RealmStore() } }
    }
}
