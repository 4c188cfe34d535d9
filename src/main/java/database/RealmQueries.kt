package database

import io.realm.RealmQuery
import kotlin.reflect.KProperty1

/** Keeps the rows whose [member] column equals [value]. */
fun <T> RealmQuery<T>.equalTo(member: KProperty1<*, Long>, value: Long): RealmQuery<T> = equalTo(member.name, value)
