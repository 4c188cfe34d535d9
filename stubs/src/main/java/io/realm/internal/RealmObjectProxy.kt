// Stand-in for Realm Java 10 (io.realm.internal.RealmObjectProxy), written for this project. The
// in-memory store makes no proxy classes, so no object is ever one; the model classes only test for it.
package io.realm.internal

interface RealmObjectProxy {
    fun `realm$injectObjectContext`()
}
