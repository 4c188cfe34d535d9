/*
 * Dispatches one Runnable over seventeen numbered actions plus a default, each casting the shared
 * target d to the type its branch needs. The branches cover menu invalidation, a one-shot pending
 * task, emoji font loading, database-backed live data, focus and fade steps for TV views,
 * WorkManager constraint checks and delayed timers, and installation-entry bookkeeping. Private
 * helpers hold the longer branches, and each one reads only d. Any locking or ordering rules are
 * kept inside the branch that needs them.
 */
package androidx.activity

import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.a2_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
import com.egeniq.androidtvprogramguide.row.CyneRenRowGridView
import com.revenuecat.purchases.google.BillingWrapper
import com.studio.jplayflix.R
import constraints.ConstraintsTracker
import data.ChangeTracker
import data.CrossProcessLock
import data.TrackedLiveData
import futures.BaseFuture
import graphics.FontFileMapper
import graphics.TypefaceFactory
import installations.InstallationsService
import installations.RefreshTask
import listing.ListFactory
import app.core.Logger2 as Logger
import persistence.Entry
import persistence.EntryStore
import state.Readiness
import tasks.CallbackRunnable
import text.Strings
import timing.DelayTimer
import tracing.Trace
import tracking.TrackingTags
import widgets.StateHolder
import workmanager.WorkManagerImpl

/** Runs one of several small tasks on [d], selected by [a]. */
class b_2(@JvmField val a: Int, @JvmField val d: Any?) : Runnable {
    /**
     * Values 0 through 16 each pick a branch, and any other value, negative ones included, falls
     * to the BillingWrapper call. A target of the wrong type for its branch fails with
     * ClassCastException at the cast.
     */
    override fun run() {
        when (a) {
            0 -> (d as ComponentActivity).invalidateOptionsMenu()
            1 -> {
                // Runs the stored task at most once, because the slot is cleared right after it
                // runs. A later run of this branch finds null and does nothing.
                val executor = d as ComponentActivity.e_2
                val pending = executor.d
                if (pending != null) {
                    pending.run()
                    executor.d = null
                }
            }
            2 -> (d as Toolbar).l()
            3 -> (d as a2_2).c(false)
            4 -> {
                val loader = d as androidx.emoji2.text.m_2.b_2
                // Returns early if no callback is set in h. The check is made under d_3 so that it
                // sees a value another thread set under that same lock.
                synchronized(loader.d_3) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.d()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d_3) {}
                    }
                    // A nonzero code is thrown inside the try, so the catch below reports it
                    // through the same h?.a path as any other loading error.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Each beginSection is closed in a finally block, so the trace sections stay
                    // paired even when opening the file or building the metadata throws.
                    val repo = try {
                        Trace.Compat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.a
                        val typeface = TypefaceFactory.IMPL.createFromFonts(context, arrayOf(fontInfo), 0)
                        val buffer = FontFileMapper.map(loader.a, fontInfo.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.Compat.beginSection("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.o(typeface, androidx.emoji2.text.n_2.a(buffer))
                        } finally {
                            Trace.Compat.endSection()
                        }
                    } finally {
                        Trace.Compat.endSection()
                    }
                    // The callback is read again under d_3 because it may have been cleared while
                    // the fonts were fetched. loader.b() then runs on both the success path and
                    // the failure path.
                    synchronized(loader.d_3) {
                        loader.h?.b(repo)
                    }
                    loader.b()
                } catch (th: Throwable) {
                    synchronized(loader.d_3) {
                        loader.h?.a(th)
                    }
                    loader.b()
                }
            }
            5 -> a()
            6 -> b()
            7 -> {
                val t = d as TrackedLiveData
                // The observer is added to the tracker only on the first run. compareAndSet makes
                // any later or concurrent run skip this step.
                if (t.observerRegistered.compareAndSet(false, true)) {
                    val tracker = t.database.tracker
                    tracker.addObserver(ChangeTracker.ObserverWrapper(tracker, t.observer))
                }
                // computing acts as a try-lock: a thread that loses the compareAndSet leaves,
                // because another thread is already computing.
                while (t.computing.compareAndSet(false, true)) {
                    var i = 0
                    var value: Any? = null
                    try {
                        // Consumes invalidations one at a time. An invalidation that arrives
                        // during computeFunction sets invalid again, so the inner loop computes
                        // once more and only the last value is posted.
                        while (t.invalid.compareAndSet(true, false)) {
                            value = try {
                                t.computeFunction.call()
                            } catch (e: Exception) {
                                throw RuntimeException(
                                    "Exception while computing database live data.",
                                    e
                                )
                            }
                            i = 1
                        }
                        // Posts only when at least one computation ran, so a pass with nothing
                        // invalid leaves the current value alone.
                        if (i != 0) {
                            t.postValue(value)
                        }
                    } finally {
                        t.computing.set(false)
                    }
                    // Re-checks after computing is released. An invalidation that lands between
                    // the inner loop's last check and computing.set(false) would otherwise be
                    // lost, so the outer loop tries again. If nothing was computed on this pass,
                    // the loop stops even when invalid is set.
                    if (!(i != 0 && t.invalid.get())) {
                        break
                    }
                }
            }
            8 -> c()
            9 -> d()
            10 -> {
                val t = d as LiveTvFragment
                (t.binding)?.apply {
                    // Fades the fragments view to full opacity. Nothing happens when binding is
                    // null.
                    fragments.animate().alpha(1F).start()
                }
            }
            11 -> {
                val t = d as com.egeniq.androidtvprogramguide.a_2
                // FOCUS_BEFORE_DESCENDANTS lets the group take focus itself before offering it to
                // its children, so it is set before requestFocus. The focus-catcher view is then
                // hidden if g0_3 contains it.
                t.v().descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
                t.R0 = null
                t.v().requestFocus()
                val focusCatcher = t.g0_3
                    ?.findViewById<View?>(R.id.cyneren_focus_catcher)
                focusCatcher?.visibility = View.GONE
                com.egeniq.androidtvprogramguide.a_2.i1(t)
            }
            12 -> {
                val t = d as CyneRenRowGridView
                t.requestFocus()
            }
            13 -> (d as Readiness).ready = true
            14 -> (d as StateHolder).update(true)
            15 -> (d as com.google.android.material.timepicker.c_2).i()
            16 -> e()
            else -> BillingWrapper.b(d as BillingWrapper)
        }
    }

    // Always fails: a non-null target is rejected, otherwise a null is dereferenced.
    private fun a(): Nothing {
        androidx.activity.e(d)
        throw NullPointerException()
    }

    private fun b() {
        val t = d as ChangeTracker
        // Both fields change together under t.lock, so code that holds the same lock never sees
        // one of them updated without the other.
        synchronized(t.lock) {
            t.syncPending = false
            t.syncState.reset()
        }
    }

    private fun c() {
        val t = d as androidx.work.impl.background.systemalarm.c_2
        // H guards against starting twice: 0 means not started yet. The first call sets it to 1,
        // so later constraint callbacks only log.
        if (t.H != 0) {
            Logger.get().debug(
                androidx.work.impl.background.systemalarm.c_2.N, "Already started work for ${t.g}"
            )
        } else {
            t.H = 1
            Logger.get().debug(
                androidx.work.impl.background.systemalarm.c_2.N, "onAllConstraintsMet for ${t.g}"
            )
            if (t.r.r.j(t.M, null)) {
                val timer = t.r.g
                val id = t.g
                // Under timer.lock, any existing timer for this id is stopped before the new
                // runnable and listener are stored, so one id never has two pending timers. A
                // delay of 600000 ms posts the runnable ten minutes later.
                synchronized(timer.lock) {
                    Logger.get().debug(DelayTimer.TAG, "Starting timer for $id")
                    timer.stopTimer(id)
                    val runnable = DelayTimer.TimerRunnable(timer, id)
                    timer.timers.put(id, runnable)
                    timer.listeners.put(id, t)
                    (timer.scheduler.handler as Handler).postDelayed(runnable, 600000L)
                }
            } else {
                t.c()
            }
        }
    }

    private fun d() {
        val t = d as ConstraintTrackingWorker
        if (t.I.value is BaseFuture.Cancelled) return
        val className = t.d.b.a["androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"]
        // as? turns a non-String value into null, so it takes the same no-delegate path as a
        // missing or empty name.
        val delegateClassName = className as? String
        val logger = Logger.get()
        if (delegateClassName.isNullOrEmpty()) {
            logger.error(TrackingTags.TAG, "No worker to delegate to.")
            t.I.set(androidx.work.c_2.a_2.a_3())
        } else {
            t.J = t.d.e.a(t.a, delegateClassName, t.x)
            if (t.J == null) {
                logger.debug(TrackingTags.TAG, "No worker to delegate to.")
                t.I.set(androidx.work.c_2.a_2.a_3())
            } else {
                val workManagerImpl = WorkManagerImpl.getInstance(t.a)
                val workInfo = workManagerImpl.workDatabase.workSpecDao().findById(t.d.a.toString())
                if (workInfo == null) {
                    t.I.set(androidx.work.c_2.a_2.a_3())
                } else {
                    // Constraints are checked only for this worker's own spec, which is loaded
                    // into a fresh ConstraintsTracker with t as its callback.
                    val tracker = ConstraintsTracker(workManagerImpl.trackers, t)
                    tracker.replace(ListFactory.of(workInfo))
                    val workSpecId = t.d.a.toString()
                    if (!tracker.areAllConstraintsMet(workSpecId)) {
                        logger.debug(TrackingTags.TAG, "Constraints not met for delegate $delegateClassName. Requesting retry.")
                        t.I.set(androidx.work.c_2.a_2.b_2())
                    } else {
                        logger.debug(TrackingTags.TAG, "Constraints met for delegate $delegateClassName")
                        try {
                            val resultFuture = t.J!!.c()
                            // When the delegate's future finishes, its result is handled by
                            // CallbackRunnable on the t.d.c executor.
                            resultFuture.addListener(
                                CallbackRunnable(t, 6, resultFuture),
                                t.d.c
                            )
                        } catch (th: Throwable) {
                            val tag = TrackingTags.TAG
                            val message = Strings.concat(
                                "Delegated worker ", delegateClassName, " threw exception in startWork."
                            )
                            // The exception's stack trace is logged only when the logger's minimum
                            // level admits DEBUG.
                            if ((logger as Logger.LeveledLogger).minLevel <= Log.DEBUG) {
                                Log.d(tag, message, th)
                            }
                            synchronized(t.y) {
                                if (t.H) {
                                    logger.debug(tag, "Constraints were unmet, Retrying.")
                                    t.I.set(androidx.work.c_2.a_2.b_2())
                                } else {
                                    t.I.set(androidx.work.c_2.a_2.a_3())
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun e() {
        val t = d as InstallationsService
        // Holds the in-process lock and then a cross-process lock while the stored entry is read
        // and possibly rewritten. rc can be null, and in that case release is skipped.
        val updateModel = synchronized(InstallationsService.lock) {
            val app = t.app
            app.verifyActive()
            val rc = CrossProcessLock.acquire(app.context)
            try {
                var persistedInstallationEntry = t.store.read()
                val status = persistedInstallationEntry.status
                // Only entries that are still NOT_GENERATED or ATTEMPT_MIGRATION get a new id and
                // become UNREGISTERED, and the new entry is written before the locks are released.
                // An entry with any other status is returned as read.
                if (status == EntryStore.Status.NOT_GENERATED || status == EntryStore.Status.ATTEMPT_MIGRATION) {
                    val id = t.generateId(persistedInstallationEntry)
                    val store = t.store
                    val builder = Entry.Builder(persistedInstallationEntry)
                    builder.id = id
                    builder.setStatus(EntryStore.Status.UNREGISTERED)
                    persistedInstallationEntry = builder.build()
                    store.write(persistedInstallationEntry)
                }
                persistedInstallationEntry
            } finally {
                rc?.release()
            }
        }
        // The notification and the RefreshTask run after both locks are released, and they use the
        // entry as it was finally stored.
        t.onEntryUpdated(updateModel)
        t.executor.execute(RefreshTask(t))
    }
}
