/*
 * Keeps two untyped slots, temp1 and temp2, that the constructors fill in different ways and that
 * each method casts to the types it needs. An instance must therefore be used only through the
 * methods that match how it was built. The constructors set it up in several ways: phone sign-in
 * result handling, a binder request sender, measurement upload completion, a lock-guarded
 * WorkId-to-WorkToken map, a per-thread value map, a SharedPreferences hex keyset reader, and a
 * pair of kd_2 values. The map-based methods all synchronize on temp2, so temp2 must be a shared
 * lock object.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import app.api.ClientApi
import app.auth.AuthApiClient
import app.auth.AuthCallbacks
import app.auth.PhoneCredential
import app.auth.VerifyPhoneTask
import app.client.BaseClient
import app.client.Checks
import app.logging.LogHelper
import app.measurement.MeasurementApp
import app.measurement.MeasurementEngine
import app.measurement.UploadCallback
import app.navigation.support.ResultKt
import app.parcel.RequestParcel
import app.remote.RemoteCall
import app.service.BaseProxy
import com.solsanor.iptv.utils.ResultCallback
import app.service.ServiceClient
import app.service.ServiceProxy
import app.setup.SetupOptions
import app.tasks.TaskSource
import app.threads.ThreadValueMap
import app.threads.ThreadValueMaps
import app.work.WorkToken
import app.worktag.WorkId
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.firebase_auth_api.ff_2
import com.google.android.gms.internal.firebase_auth_api.hg_2
import com.google.android.gms.internal.firebase_auth_api.i7_2
import com.google.android.gms.internal.firebase_auth_api.kd_2
import com.google.android.gms.internal.firebase_auth_api.m6_2
import com.google.android.gms.internal.firebase_auth_api.nf_2
import com.google.android.gms.internal.firebase_auth_api.q_2
import com.google.android.gms.internal.firebase_auth_api.s8_2
import com.google.android.gms.internal.firebase_auth_api.te_2
import com.google.android.gms.internal.firebase_auth_api.u3_2
import java.io.ByteArrayOutputStream
import java.io.CharConversionException
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class DataHolder: RemoteCall, u3_2, m6_2, nf_2, com.google.android.gms.internal.measurement.a0_2, UploadCallback {

    /**
     * First slot; its type depends on the constructor used, and each method casts it without
     * checking.
     */
    @JvmField
    var temp1: Any? = null
    @JvmField
    var temp2: Any? = null

    /**
     * After this, any method that casts a slot to a non-null type throws a NullPointerException.
     */
    fun clear() {
        temp1 = null
        temp2 = null
    }

    /**
     * Expects temp1 to be an nf_2 and temp2 a VerifyPhoneTask. A non-empty x reports a failure
     * with status 17025 and a PhoneCredential carrying y and x. An empty x goes on to the token
     * exchange.
     */
    override fun f(authResult: ff_2) {
        authResult as q_2
        if(!TextUtils.isEmpty(authResult.x)) {
            val failureStatus = Status(17025, null)
            val callbacks = (temp2 as VerifyPhoneTask).callbacks as AuthCallbacks
            val credential = PhoneCredential(null, null, false, authResult.y, true, authResult.x, null)
            // A RemoteException from the listener is only logged, so the failure report never
            // throws back into the caller.
            try {
                (callbacks.listener as te_2).a(failureStatus, credential)
            } catch (e: RemoteException) {
                (callbacks.log as LogHelper).error("RemoteException when sending failure result.", e)
            }
        } else {
            // Builds a "Bearer" hg_2 from d, a and g and hands it over, with r and "phone",
            // together with the task's callbacks and api client.
            AuthApiClient.continueWithToken(
                (temp2 as VerifyPhoneTask).callbacks as AuthCallbacks,
                (temp2 as VerifyPhoneTask).apiClient as AuthApiClient,
                temp1 as nf_2, hg_2(authResult.d, authResult.a, authResult.g, "Bearer"),
                authResult.r, "phone"
            )
        }
    }

    override fun g(s: String) {
        (temp1 as nf_2).g(s)
    }


    override fun a(): kd_2? {
        return temp2 as kd_2?
    }

    /**
     * Calls p on temp1 with temp2 as the nullable String argument, then returns the same temp1 so
     * that calls can be chained.
     */
    override fun b(value: com.google.android.gms.internal.measurement.o): androidx.fragment.app.l0_2 {
        (temp1 as androidx.fragment.app.l0_2).p((temp2 as String?), value)
        return (temp1 as androidx.fragment.app.l0_2)
    }


    override fun zza(): kd_2? {
        return temp1 as kd_2?
    }

    /**
     * Expects temp2 to be a RequestParcel and the client to be a ServiceClient. The reply comes
     * back through a ResultCallback binder that wraps response.
     */
    override fun sendRequest(request: ClientApi.Client, response: TaskSource) {
        val data = temp2 as RequestParcel
        val client: BaseClient = request as ServiceClient
        val callback = ResultCallback(response)
        val proxy: BaseProxy = client.getService() as ServiceProxy
        Checks.checkNotNull(data)
        val parcel = Parcel.obtain()
        // The write order (interface token, callback binder, presence flag, then data) must match
        // the order the service reads them; transact is sent with code 1.
        parcel.writeInterfaceToken(proxy.descriptor)
        parcel.writeStrongBinder(callback)
        // marks the parcelable written next as present
        parcel.writeInt(1)
        data.writeToParcel(parcel, 0)
        proxy.transact(parcel, 1)
    }

    /**
     * Expects temp2 to be a MeasurementEngine and must run on its worker thread. It deletes the
     * uploaded queue rows on success, or marks them for retry on failure.
     */
    override fun onUploadComplete(
        tag: String?,
        code: Int,
        error: Throwable?,
        responseBody: ByteArray?,
        map: Map<*, *>?
    ) {
        (temp2 as MeasurementEngine).also {
            it.scheduler().checkOnWorkerThread()
            it.checkInitialized()
            try {

                // A null body counts as empty, so the logged size is 0.
                val body = responseBody ?: ByteArray(0)
                val history = it.pendingRowIds
                Checks.checkNotNull(history)
                // Taken and cleared before the outcome is known, so the next upload starts with no
                // pending ids.
                it.pendingRowIds = null
                // Only 200 or 204 with no error counts as success. For example, 200 with a
                // non-null error takes the retry path below.
                if ((code == 200 || code == 204) && error == null) {
                    try {
                        it.settings.lastUploadTime.set(System.currentTimeMillis())
                        it.settings.lastFailedUploadTime.set(0L)
                        it.updateUploadSchedule()
                        it.log().verbose.log(
                            code,
                            body.size,
                            "Successful upload. Got network response. code, size"
                        )
                        val database = it.database
                        MeasurementEngine.ensureInitialized(database)
                        // All deletes share one transaction. If a failure is rethrown,
                        // setTransactionSuccessful is skipped and endTransaction rolls every
                        // delete back.
                        database.beginTransaction()
                        try {
                            for (row in history as ArrayList<Long>) {
                                try {
                                    val rowDatabase = it.database
                                    MeasurementEngine.ensureInitialized(rowDatabase)
                                    val longValue = row
                                    rowDatabase.checkOnWorkerThread()
                                    rowDatabase.checkInitialized()
                                    val sqLiteDatabase: SQLiteDatabase = rowDatabase.database()
                                    try {
                                        // Each rowid must delete exactly one row; 0 deleted rows
                                        // is turned into an SQLiteException.
                                        if (sqLiteDatabase.delete(
                                                "queue",
                                                "rowid=?",
                                                arrayOf(longValue.toString())
                                            ) != 1
                                        ) {
                                            throw SQLiteException("Deleted fewer rows from queue than expected")
                                        }
                                    } catch (sqLiteException: SQLiteException) {
                                        val logger = rowDatabase.app.logger
                                        MeasurementApp.ensureInitialized(logger)
                                        logger.error.log(
                                            sqLiteException,
                                            "Failed to delete a bundle in a queue table"
                                        )
                                        throw sqLiteException
                                    }
                                } catch (e2: SQLiteException) {
                                    // A failed delete is tolerated only for ids in retriedRowIds.
                                    // Any other failure aborts the loop and reaches the handler
                                    // that disables uploads.
                                    val arrayList = it.retriedRowIds
                                    if (arrayList == null || !arrayList.contains(row)) {
                                        throw e2
                                    }
                                }
                            }
                            val successDatabase = it.database
                            MeasurementEngine.ensureInitialized(successDatabase)
                            successDatabase.setTransactionSuccessful()
                        } finally {
                            val endDatabase = it.database
                            MeasurementEngine.ensureInitialized(endDatabase)
                            endDatabase.endTransaction()
                        }
                        it.retriedRowIds = null
                        val network = it.network
                        MeasurementEngine.ensureInitialized(network)
                        // If connected with more data waiting, it uploads again right away;
                        // otherwise it clears pendingUploadAt to -1 and reschedules.
                        if (network.isNetworkConnected() && it.hasMoreToUpload()) {
                            it.uploadData()
                        } else {
                            it.pendingUploadAt = -1L
                            it.updateUploadSchedule()
                        }
                        it.uploadDisabledAt = 0L
                        return
                    } catch (e3: SQLiteException) {
                        it.log().error.log(e3, "Database error while trying to delete uploaded bundles")
                        // Recorded on the elapsedRealtime clock, which does not change with
                        // wall-clock adjustments.
                        it.uploadDisabledAt = SystemClock.elapsedRealtime()
                        it.log().verbose.log(it.uploadDisabledAt, "Disable upload, time")
                        return
                    }
                }
                // Failure path: it stamps the failure time, also stamps the server-error time for
                // 503 or 429, and leaves the rows queued but marked for retry.
                it.log().verbose.log(code, error, "Network upload failed. Will retry later. code, error")
                it.settings.lastFailedUploadTime.set(System.currentTimeMillis())
                if (code == 503 || code == 429) {
                    it.settings.lastServerErrorTime.set(System.currentTimeMillis())
                }
                val retryDatabase = it.database
                MeasurementEngine.ensureInitialized(retryDatabase)
                retryDatabase.markForRetry(history)
                it.updateUploadSchedule()
            } finally {
                // Runs on every exit, including the early returns on success and on database
                // error, so the uploading flag is always cleared.
                it.uploading = false
                it.onUploadFinished()
            }
        }
    }

    /**
     * Map methods expect the mode-1 layout from the Int constructor: temp1 a map from WorkId to
     * WorkToken, and temp2 the lock.
     */
    fun hasEntry(n: WorkId) = synchronized(temp2!!) {
        (temp1 as Map<*, *>).containsKey(
            n
        )
    }

    /**
     * Reads without a lock from the current snapshot; find returns the slot index, or a negative
     * value when this thread has no entry.
     */
    fun getCurrentValue(): Any? {
        val currentThreadId = Thread.currentThread().id
        val currentValue = (temp1 as AtomicReference<ThreadValueMap>).get()
        val a = currentValue.find(currentThreadId)
        return if (a >= 0) {
            currentValue.values[a]
        } else null
    }

    fun setCurrentValue(value: Any?) {
        val currentThreadId = Thread.currentThread().id

        // The lock keeps two threads from each publishing a new snapshot and losing one entry. An
        // existing entry is overwritten in place; a new thread id gets a copy built by newWith.
        synchronized(temp2!!) {
            val snap = (temp1 as AtomicReference<ThreadValueMap>).get()
            val a = snap.find(currentThreadId)
            val replaced = if (a < 0) {
                false
            } else {
                snap.values[a] = value
                true
            }

            if (!replaced) {
                (temp1 as AtomicReference<ThreadValueMap>).set(snap.newWith(currentThreadId, value))
            }
        }
    }

    fun removeAllForWorkSpec(workSpecId: String) = synchronized(temp2!!) {
        // filter builds a separate map, so removing keys afterwards does not change the collection
        // being iterated. The removed tokens are returned.
        val matchingValues = (temp1 as MutableMap<Any, Any>).filter {
            (it.key as WorkId).workSpecId == workSpecId
        }

        matchingValues.forEach {
            (temp1 as MutableMap<Any, Any>).remove(it.key)
        }

        matchingValues.values.toList()
    }

    /**
     * Returns null when no token is stored for id.
     */
    fun removeById(id: WorkId) = synchronized(temp2!!) {
        (temp1 as MutableMap<Any, Any>).remove(id) as WorkToken?
    }

    /**
     * Repeated calls with an equal WorkId return the same WorkToken instance.
     */
    fun getOrCreate(n: WorkId) = synchronized(temp2!!) {
        (temp1 as MutableMap<Any, Any>).getOrPut(n) {
            WorkToken(n)
        } as WorkToken
    }



    constructor(o1: Any?, o3: Any?) {
        temp1 = o1
        temp2 = o3
    }



    /**
     * Stores the arguments the reverse way round from the two-argument constructor: o1 goes to
     * temp2 and o3 to temp1.
     */
    constructor(o1: Any?, o3: Any?, i: Int) {
        temp2 = o1
        temp1 = o3
    }

    /**
     * temp2 becomes the preference key. A null instanceKey uses the default SharedPreferences;
     * otherwise it uses a private file with that name.
     */
    constructor(c: Context, instanceKey: String?) {
        temp2 = "GenericIdpKeyset"

        val appContext = c.applicationContext
        temp1 = if(instanceKey == null) {
            PreferenceManager.getDefaultSharedPreferences(appContext)
        } else {
            appContext.getSharedPreferences(
                instanceKey,
                Context.MODE_PRIVATE,
            )
        }
    }

    @Throws(CharConversionException::class, FileNotFoundException::class)
    fun readHexKeyset(): ByteArray {
        try {
            val hexKeyset = (temp1 as SharedPreferences).getString(temp2 as String, null)

            if (hexKeyset == null) {
                throw FileNotFoundException(
                    String.format(
                        "can't read keyset; the pref value %s does not exist",
                        temp2
                    )
                )
            }

            // An even length also keeps hexKeyset[i + 1] in bounds in the loop.
            if (hexKeyset.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }

            val byteArrayOutputStream = ByteArrayOutputStream(hexKeyset.length / 2)
            var i = 0
            while (i < hexKeyset.length) {
                val b1 = Character.digit(hexKeyset[i], 16)
                val b2 = Character.digit(hexKeyset[i + 1], 16)

                if (b1 == -1 || b2 == -1) {
                    throw IllegalArgumentException("input is not hexadecimal")
                }

                byteArrayOutputStream.write(b1 * 16 + b2)
                i += 2
            }

            return byteArrayOutputStream.toByteArray()
        } catch (ex: ClassCastException) {
        } catch (ex: IllegalArgumentException) {
        }

        throw CharConversionException(
            String.format(
                "can't read keyset; the pref value %s is not a valid hex string",
                temp2 as String
            )
        )
    }

    /**
     * temp2 is set to ResultKt.DEFAULT_VALUE whether or not options are enabled. Only enabled
     * options are registered, and zza is then called on the store.
     */
    constructor(options: SetupOptions) {
        temp1 = options
        val useStrongMode = options.isEnabled()
        val fallback = ResultKt.DEFAULT_VALUE
        if (useStrongMode) {
            val store: s8_2 = i7_2.b.a()
            ResultKt.register(options)
            store.zza()
        }
        temp2 = fallback
    }


    constructor(arraySecret: ByteArray, arrayKey: ByteArray) {
        temp1 = kd_2.a(arraySecret)
        temp2 = kd_2.a(arrayKey)
    }

    /**
     * 1 gives a work-token map with a lock object; 2 leaves both slots null; 11 gives two
     * AtomicIntegers; any other value gives an empty per-thread map with a lock.
     */
    constructor(i: Int) {
        when(i) {
            1 -> {
                temp2 = Any()
                temp1 = LinkedHashMap<WorkId, WorkToken>()
            }
            2 -> {
                // both values stay null
            }
            11 -> {
                temp1 = AtomicInteger()
                temp2 = AtomicInteger()
            }
            else -> {
                temp1 = AtomicReference(ThreadValueMaps.EMPTY)
                temp2 = Any()
            }
        }
    }
}
