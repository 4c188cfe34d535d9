/*
 * Stores cache entries of two files each, handing storage, the size limit and cleanup to a
 * CacheJournal. Keys are hashed before every lookup. Snapshot and Editor wrap the journal's own
 * types and expose paths for indexes 0 and 1. Each switch between reading and writing happens
 * under the journal's lock.
 */
package disk.cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
    maxSize: Long,
    directory: Path,
    fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher
) : CacheStore {

    private val cache = CacheJournal(
        fileSystem = fileSystem,
        cleanupDispatcher = dispatcher,
        directory = directory,
        maxSize = maxSize
    )

    override val fileSystem: FileSystem = fileSystem

    override fun get(key: String): CacheStore.Snapshot? {
        // SHA-256 in hex gives a fixed 64-character lowercase key whatever the input's length or
        // characters.
        val cleanKey = key.encodeUtf8().sha256().hex()
        return cache[cleanKey]?.let { Snapshot(it) }
    }

    override fun edit(key: String): CacheStore.Editor? {
        val cleanKey = key.encodeUtf8().sha256().hex()
        // Uses the same hashing as get, so both reach the same entry. The result is null when the
        // journal gives no editor.
        return cache.edit(cleanKey)?.let { Editor(it) }
    }

    class Snapshot(
        private val snapshot: CacheJournal.Snapshot
    ) : CacheStore.Snapshot {

        override val firstSource: Path
            get() = snapshot.getSource(0)

        override val secondSource: Path
            get() = snapshot.getSource(1)

        override fun edit(): CacheStore.Editor? {
            // Closing and reopening for edit under one lock stops another thread from editing
            // between the two steps.
            val entry = snapshot.journal.run {
                synchronized(lock = this) {
                    snapshot.close()
                    edit(key = snapshot.entry.key)
                }
            }
            return entry?.let { Editor(it) }
        }

        override fun close() {
            snapshot.close()
        }
    }

    class Editor(
        private val entry: CacheJournal.Editor
    ) : CacheStore.Editor {

        override val newSink0: Path
            get() = entry.newSink(0)

        override val newSink1: Path
            get() = entry.newSink(1)

        override fun commit(): Snapshot? {
            val snapshot = entry.journal.run {
                synchronized(lock = this) {
                    // Commits the write, then reads a fresh snapshot back under the same lock, so
                    // the caller sees what was committed. The result is null if the journal no
                    // longer has the entry.
                    entry.complete(true)
                    get(key = entry.entry.key)
                }
            }
            return snapshot?.let { Snapshot(it) }
        }

        override fun abort() {
            entry.complete(false)
        }
    }
}
