package app.realm

import io.realm.Realm
import io.realm.RealmQuery
import kotlin.reflect.KProperty1

/** Runs [block] in one write transaction of [realm], on the calling thread. */
fun executeWrite(realm: Realm, block: (Realm) -> Unit) = realm.executeTransaction { block(it) }

fun <T> RealmQuery<T>.equalToInteger(member: KProperty1<*, Int>, int: Int): RealmQuery<T> = equalTo(member.name, int)
