// Stand-in for Realm Java 10 (io.realm.RealmQuery and io.realm.RealmResults), written for this project:
// the query members the app calls, run for real over the in-memory store. Fields are named as in the
// model classes, links with dotted paths; a path through a list matches when any element does.
// Conditions are joined by AND, or() starts an alternative; sort, distinct and limit apply in call order.
package io.realm

import java.util.Date

class RealmQuery<E> internal constructor(internal val realm: BaseRealm, internal val clazz: Class<E>) {
    private val alternatives = mutableListOf(mutableListOf<(Any) -> Boolean>())
    private val steps = mutableListOf<(List<Any>) -> List<Any>>()

    /**
     * Only the names along the path are checked, not their types; a value of another type just
     * fails to match here, unlike Realm, which throws when the query is built.
     */
    private fun where(fieldName: String, test: (Any?) -> Boolean) = apply {
        ModelClass.checkPath(clazz, fieldName)
        alternatives.last().add { obj -> ModelClass.values(obj, fieldName).any(test) }
    }

    fun equalTo(fieldName: String, value: String?) = equalTo(fieldName, value, Case.SENSITIVE)
    fun equalTo(fieldName: String, value: String?, casing: Case) = where(fieldName) { same(it, value, casing) }
    fun equalTo(fieldName: String, value: Boolean?) = where(fieldName) { same(it, value) }
    fun equalTo(fieldName: String, value: Int?) = where(fieldName) { same(it, value) }
    fun equalTo(fieldName: String, value: Long?) = where(fieldName) { same(it, value) }
    fun equalTo(fieldName: String, value: Double?) = where(fieldName) { same(it, value) }
    fun equalTo(fieldName: String, value: Float?) = where(fieldName) { same(it, value) }
    fun equalTo(fieldName: String, value: Date?) = where(fieldName) { same(it, value) }

    fun `in`(fieldName: String, values: Array<out String?>) = `in`(fieldName, values, Case.SENSITIVE)
    fun `in`(fieldName: String, values: Array<out String?>, casing: Case) = where(fieldName) { v -> values.any { same(v, it, casing) } }
    fun `in`(fieldName: String, values: Array<out Int?>) = where(fieldName) { v -> values.any { same(v, it) } }
    fun `in`(fieldName: String, values: Array<out Long?>) = where(fieldName) { v -> values.any { same(v, it) } }

    fun contains(fieldName: String, value: String) = contains(fieldName, value, Case.SENSITIVE)
    fun contains(fieldName: String, value: String, casing: Case) =
        where(fieldName) { it is String && it.contains(value, ignoreCase = casing == Case.INSENSITIVE) }

    fun greaterThan(fieldName: String, value: Int) = compare(fieldName, value) { it > 0 }
    fun greaterThan(fieldName: String, value: Long) = compare(fieldName, value) { it > 0 }
    fun greaterThan(fieldName: String, value: Double) = compare(fieldName, value) { it > 0 }
    fun greaterThanOrEqualTo(fieldName: String, value: Int) = compare(fieldName, value) { it >= 0 }
    fun greaterThanOrEqualTo(fieldName: String, value: Long) = compare(fieldName, value) { it >= 0 }
    fun greaterThanOrEqualTo(fieldName: String, value: Double) = compare(fieldName, value) { it >= 0 }
    fun lessThan(fieldName: String, value: Int) = compare(fieldName, value) { it < 0 }
    fun lessThan(fieldName: String, value: Long) = compare(fieldName, value) { it < 0 }
    fun lessThan(fieldName: String, value: Double) = compare(fieldName, value) { it < 0 }
    fun lessThanOrEqualTo(fieldName: String, value: Int) = compare(fieldName, value) { it <= 0 }
    fun lessThanOrEqualTo(fieldName: String, value: Long) = compare(fieldName, value) { it <= 0 }
    fun lessThanOrEqualTo(fieldName: String, value: Double) = compare(fieldName, value) { it <= 0 }

    /** Both ends included. */
    fun between(fieldName: String, from: Int, to: Int) = range(fieldName, from, to)
    fun between(fieldName: String, from: Long, to: Long) = range(fieldName, from, to)
    fun between(fieldName: String, from: Double, to: Double) = range(fieldName, from, to)
    private fun range(fieldName: String, from: Number, to: Number) =
        where(fieldName) { v -> order(v, from).let { it != null && it >= 0 } && order(v, to).let { it != null && it <= 0 } }

    private fun compare(fieldName: String, value: Number, test: (Int) -> Boolean) =
        where(fieldName) { v -> order(v, value)?.let(test) == true }

    fun isNull(fieldName: String) = where(fieldName) { it == null }
    fun isNotNull(fieldName: String) = where(fieldName) { it != null }

    fun and() = this

    fun or() = apply {
        check(alternatives.last().isNotEmpty()) { "Missing left-hand side of OR" }
        alternatives.add(mutableListOf())
    }

    /**
     * One comparison of Realm's query language: `[ANY] path op value`, op one of == != > >= < <=, value a
     * number, a quoted string, true, false, null or `$n` for the n-th argument.
     */
    fun rawPredicate(predicate: String, vararg arguments: Any?): RealmQuery<E> {
        val parts = Regex("""\s*(?:ANY\s+)?([\w.]+)\s*(==|=|!=|>=|<=|>|<)\s*(.+?)\s*""", RegexOption.IGNORE_CASE)
            .matchEntire(predicate)?.groupValues ?: throw IllegalArgumentException("Unsupported predicate: $predicate")
        val text = parts[3]
        val value: Any? = when {
            text.startsWith("$") -> arguments[text.substring(1).toInt()]
            text.length >= 2 && text[0] in "'\"" && text.last() == text[0] -> text.substring(1, text.length - 1)
            text.equals("null", true) -> null
            text.equals("true", true) || text.equals("false", true) -> text.toBoolean()
            else -> text.toLongOrNull() ?: text.toDoubleOrNull() ?: throw IllegalArgumentException("Unsupported value in: $predicate")
        }
        return when (parts[2]) {
            "==", "=" -> where(parts[1]) { same(it, value) }
            "!=" -> where(parts[1]) { !same(it, value) }
            else -> where(parts[1]) { v ->
                order(v, value)?.let {
                    when (parts[2]) { ">" -> it > 0; ">=" -> it >= 0; "<" -> it < 0; else -> it <= 0 }
                } == true
            }
        }
    }

    fun sort(fieldName: String) = sort(fieldName, Sort.ASCENDING)
    fun sort(fieldName: String, sortOrder: Sort) = sort(arrayOf(fieldName), arrayOf(sortOrder))
    fun sort(fieldNames: Array<String>, sortOrders: Array<Sort>) = apply {
        require(fieldNames.isNotEmpty() && fieldNames.size == sortOrders.size) { "Number of fields and sort orders do not match." }
        fieldNames.forEach { ModelClass.checkPath(clazz, it) }
        val comparator = fieldNames.indices.map { i ->
            Comparator<Any> { a, b ->
                val x = ModelClass.values(a, fieldNames[i]).firstOrNull()
                val y = ModelClass.values(b, fieldNames[i]).firstOrNull()
                // Nulls come first in ascending order.
                val c = when {
                    x == null || y == null -> if (x == y) 0 else if (x == null) -1 else 1
                    else -> order(x, y) ?: 0
                }
                if (sortOrders[i] == Sort.DESCENDING) -c else c
            }
        }.reduce { first, next -> first.then(next) }
        steps.add { it.sortedWith(comparator) }
    }

    fun distinct(firstFieldName: String, vararg remainingFieldNames: String) = apply {
        val names = listOf(firstFieldName, *remainingFieldNames).onEach { ModelClass.checkPath(clazz, it) }
        steps.add { rows -> rows.distinctBy { obj -> names.map { ModelClass.values(obj, it).firstOrNull().let(ModelClass::keyOf) } } }
    }

    fun limit(limit: Long) = apply {
        require(limit >= 1) { "Only positive numbers above 0 are allowed. Yours was: $limit" }
        steps.add { it.take(limit.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()) }
    }

    /**
     * These results follow every commit of the store, from any thread, on their next read, unlike
     * Realm, where results on a thread without a looper change only on refresh or a new
     * transaction.
     */
    fun findAll(): RealmResults<E> = RealmResults(this.frozen())

    fun findFirst(): E? = evaluate().firstOrNull()

    fun count(): Long = evaluate().size.toLong()

    /** A copy that later calls on this query don't change, for results to run again. */
    private fun frozen() = RealmQuery(realm, clazz).also { copy ->
        copy.alternatives.clear()
        alternatives.forEach { copy.alternatives.add(it.toMutableList()) }
        copy.steps.addAll(steps)
    }

    internal fun evaluate(): List<E> {
        realm.checkOpen()
        check(alternatives.size == 1 || alternatives.last().isNotEmpty()) { "Missing right-hand side of OR" }
        var rows = realm.store.rows(clazz).filter { obj -> alternatives.any { all -> all.all { it(obj) } } }
        steps.forEach { rows = it(rows) }
        return rows.map { clazz.cast(it) }
    }

    private companion object {
        /** Order of two values, numbers compared across their types; null when they don't compare. */
        fun order(a: Any?, b: Any?): Int? = when {
            a is Number && b is Number -> if (a is Double || a is Float || b is Double || b is Float) {
                a.toDouble().compareTo(b.toDouble())
            } else a.toLong().compareTo(b.toLong())
            a is String && b is String -> a.compareTo(b)
            a is Date && b is Date -> a.compareTo(b)
            a is Boolean && b is Boolean -> a.compareTo(b)
            else -> null
        }

        fun same(a: Any?, b: Any?, casing: Case = Case.SENSITIVE): Boolean = when {
            a is String && b is String -> a.equals(b, ignoreCase = casing == Case.INSENSITIVE)
            a is Number && b is Number -> order(a, b) == 0
            else -> a == b
        }
    }
}

/**
 * The objects a query found. It reads again after the store changes, so it follows commits; iterating
 * goes over the objects as they were when the iteration began.
 */
class RealmResults<E> internal constructor(private val query: RealmQuery<E>) : java.util.AbstractList<E>() {
    private var version = -1L
    private var rows: List<E> = emptyList()

    private fun current(): List<E> = synchronized(this) {
        val now = query.realm.store.version
        if (now != version) {
            rows = query.evaluate()
            version = now
        }
        rows
    }

    override val size: Int get() = current().size
    override fun get(index: Int): E = current()[index]
    override fun iterator(): MutableIterator<E> = java.util.Collections.unmodifiableList(current()).iterator()

    /** Deletes every object of these results; true when there was any. */
    fun deleteAllFromRealm(): Boolean {
        // Whether the Realm is closed is not checked here, unlike Realm, which throws for results
        // of a closed Realm; outside a write transaction the store still throws.
        val gone = current()
        query.realm.store.delete(gone.map { it as Any })
        return gone.isNotEmpty()
    }

    fun setBoolean(fieldName: String, value: Boolean) {
        val store = query.realm.store
        store.checkWrite()
        current().forEach { ModelClass.of((it as Any).javaClass).field(fieldName).set(it, value) }
        store.touch()
    }

    /** New results of the same query, for each change a flow reports. */
    internal fun fresh() = RealmResults(query)

    internal val store get() = query.realm.store
    internal val type: Class<E> get() = query.clazz
}
