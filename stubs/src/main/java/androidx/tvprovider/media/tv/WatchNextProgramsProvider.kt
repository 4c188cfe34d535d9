// Stands in for the system TV provider's "watch next" table (authority android.media.tv), written
// for this project; not a class of androidx.tvprovider. An in-memory table of ContentValues rows
// keyed by _id, answering query (projection; selection of "column = ?" terms joined by AND),
// insert (keeps a given _id, else the next free one; a taken _id is refused with null), update and
// delete (by the row URI .../watch_next_program/<id> and/or such a selection).
// How it gets registered: under Robolectric a test (or the start command) calls
//   Robolectric.setupContentProvider(WatchNextProgramsProvider::class.java, TvContractCompat.AUTHORITY)
// before the app touches Watch Next; that creates the provider, calls onCreate and registers it
// with ShadowContentResolver under "android.media.tv". Each call gives a new, empty table.
package androidx.tvprovider.media.tv

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import androidx.tvprovider.media.tv.TvContractCompat.WatchNextPrograms as W

class WatchNextProgramsProvider : ContentProvider() {
    private val rows = LinkedHashMap<Long, ContentValues>()
    private var nextId = 1L

    override fun onCreate() = true

    override fun getType(uri: Uri): String = if (rowId(uri) == null) W.CONTENT_TYPE else W.CONTENT_ITEM_TYPE

    @Synchronized
    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor {
        require(sortOrder == null) { "sortOrder is not supported by this stand-in: $sortOrder" }
        val columns = projection ?: WatchNextProgram.PROJECTION
        val cursor = MatrixCursor(columns)
        for (row in matching(uri, selection, selectionArgs)) cursor.addRow(columns.map { row.get(it) })
        return cursor
    }

    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        require(rowId(uri) == null) { "Insert into the table URI, not $uri" }
        val row = ContentValues(values ?: ContentValues())
        val id = row.getAsLong(W._ID) ?: nextId
        if (id in rows) return null
        row.put(W._ID, id)
        rows[id] = row
        if (id >= nextId && id < Long.MAX_VALUE) nextId = id + 1
        return ContentUris.withAppendedId(W.CONTENT_URI, id)
    }

    /** Writes [values] over the matching rows; a row's _id is never changed. */
    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val found = matching(uri, selection, selectionArgs)
        val changes = ContentValues(values ?: ContentValues()).apply { remove(W._ID) }
        found.forEach { it.putAll(changes) }
        return found.size
    }

    @Synchronized
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val found = matching(uri, selection, selectionArgs)
        found.forEach { rows.remove(it.getAsLong(W._ID)) }
        return found.size
    }

    /** The row id in .../watch_next_program/<id>, null for the table URI; other URIs are refused. */
    private fun rowId(uri: Uri): Long? {
        val path = uri.pathSegments
        require(uri.authority == TvContractCompat.AUTHORITY && path.isNotEmpty() && path[0] == W.PATH && path.size <= 2) {
            "Unknown URI $uri"
        }
        return if (path.size == 2) path[1].toLong() else null
    }

    private fun matching(uri: Uri, selection: String?, args: Array<out String>?): List<ContentValues> {
        val id = rowId(uri)
        val terms = parse(selection, args)
        return rows.values.filter { row ->
            (id == null || row.getAsLong(W._ID) == id) &&
                terms.all { (column, value) -> row.get(column)?.toString() == value }
        }
    }

    /** "a = ? AND b = ?" with its arguments, as (column, value) pairs; anything else is refused. */
    private fun parse(selection: String?, args: Array<out String>?): List<Pair<String, String?>> {
        if (selection.isNullOrBlank()) return emptyList()
        val terms = selection.split(Regex("\\s+AND\\s+", RegexOption.IGNORE_CASE))
        require(terms.size == (args?.size ?: 0)) { "Selection needs one argument per term: $selection" }
        return terms.mapIndexed { i, term ->
            val column = Regex("\\s*(\\w+)\\s*=\\s*\\?\\s*").matchEntire(term)?.groupValues?.get(1)
                ?: throw IllegalArgumentException("Selection not supported by this stand-in: $selection")
            column to args!![i]
        }
    }
}
