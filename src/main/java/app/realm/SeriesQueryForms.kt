package app.realm

import io.realm.RealmQuery

/** [equalToLong] for the hand-written property references, such as SeriesIdFieldRef and SeriesTmdbIdProperty. */
fun <T> RealmQuery<T>.equalToLong(member: kotlin.jvm.internal.PropertyReference1Impl, long: Long): RealmQuery<T> =
    equalTo(member.name, long)
