/*
 * Room data access for the worktag table, which links tags to work spec ids. Reads use a pooled
 * RoomSQLiteQuery and a cursor, while writes run inside explicit database transactions. The insert
 * adapter and delete statement are created once per DAO and reused. Each method releases its query
 * or statement in a finally block, so pooled objects are returned even when the SQL fails.
 */
package app.worktag

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.android.gms.internal.measurement.i2_2

class WorkTagDaoImpl(private val database: RoomDatabase) : WorkTagDao {
    private val insertAdapter = WorkTagInsertAdapter(database)
    private val deleteQuery = WorkTagDeleteQuery(database)
    override fun getTags(workSpecId: String?): ArrayList<String?> {
        val acquire = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        // A null id binds NULL, and because work_spec_id=NULL is never true in SQL, the query then
        // returns an empty list.
        if (workSpecId == null) acquire.bindNull(1) else acquire.bindString(1, workSpecId)
        database.assertNotSuspendingTransaction()
        val cursor = i2_2.P(database, acquire, false)
        try {
            // Sized to the row count. DISTINCT makes each tag appear once, and a null tag is kept
            // as a null entry.
            val list = ArrayList<String?>(cursor.getCount())
            while (cursor.moveToNext()) {
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return list
        } finally {
            // The cursor is closed before the query goes back to the pool.
            cursor.close()
            acquire.release()
        }
    }

    override fun addTags(workSpecId: String?, tags: Set<String>) {
        // Each tag is inserted in its own transaction, so if one insert fails, the tags inserted
        // before it stay stored. An empty set writes nothing.
        for (tag in tags) {
            insertTag(WorkTag(tag, workSpecId))
        }
    }

    override fun deleteTags(workSpecId: String?) {
        database.assertNotSuspendingTransaction()
        val acquire = deleteQuery.acquire()
        // As in getTags, a null id deletes no rows.
        if (workSpecId == null) acquire.bindNull(1) else acquire.bindString(1, workSpecId)
        database.beginTransaction()
        try {
            acquire.executeUpdateDelete()
            // The transaction is marked successful only after the delete runs; if the delete
            // throws, endTransaction rolls back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            // The shared statement is released after the transaction ends so the next call can
            // reuse it.
            deleteQuery.release(acquire)
        }
    }

    fun insertTag(workTag: WorkTag) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertAdapter.insert(workTag)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    class WorkTagInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<WorkTag>(database) {
        protected override fun createQuery(): String {
            // OR IGNORE skips a row that would break a constraint instead of throwing.
            return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
        }

        override fun bind(supportSQLiteStatement: SupportSQLiteStatement, workTag: WorkTag) {
            // Parameter 1 is tag and parameter 2 is work_spec_id, matching the column order in the
            // INSERT.
            if (workTag.tag == null) {
                supportSQLiteStatement.bindNull(1)
            } else {
                supportSQLiteStatement.bindString(1, workTag.tag)
            }
            if (workTag.workSpecId == null) {
                supportSQLiteStatement.bindNull(2)
            } else {
                supportSQLiteStatement.bindString(2, workTag.workSpecId)
            }
        }
    }

    class WorkTagDeleteQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
        protected override fun createQuery(): String {
            return "DELETE FROM worktag WHERE work_spec_id=?"
        }
    }
}
