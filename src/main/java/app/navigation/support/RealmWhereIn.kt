package app.navigation.support

import io.realm.RealmQuery

/** Keeps the rows whose [field] holds one of [values]; an empty array matches no row. */
fun <T> RealmQuery<T>.whereIn(field: String, values: Array<Long>): RealmQuery<T> = `in`(field, values)

/** [whereIn] for callers that pass the query first. */
@JvmName("whereInOf")
fun <T> whereIn(query: RealmQuery<T>, field: String, values: Array<Long>): RealmQuery<T> = query.whereIn(field, values)
