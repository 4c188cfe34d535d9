/*
 * Runs one of about twenty unrelated actions on a single held object. The integer code picks both
 * the action and the type the object is cast to. Each run() call reads the code once and performs
 * one branch of the when. Any code not listed, including 17, falls to the last branch, which
 * treats the object as a Function1. The casts are unchecked, so a code paired with an object of
 * another type fails with ClassCastException when run() executes. Several branches hand further
 * work to a handler or executor instead of finishing it inline.
 */
package androidx.activity

import analytics.AnalyticsListener
import analytics.DefaultAnalyticsCollector
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.os.RemoteException
import android.util.Log
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.a2_2
import androidx.work.impl.background.systemalarm.c_2
import appcompat.AppCompatDelegate
import appcompat.AppLocalesStorageHelper
import callbacks.CallbackHost
import callbacks.CallbackSource
import androidx.collection.ArraySet
import collection.IndexBasedArrayIterator
import com.egeniq.androidtvprogramguide.row.CyneRenRowGridView
import com.google.android.exoplayer2.ui.b_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.revenuecat.purchases.common.Dispatcher
import com.revenuecat.purchases.google.BillingWrapper
import compat.ActivityRecreator
import compat.SetRecreatingTokenRunnable
import compat.UnregisterCallbacksRunnable
import customview.ViewDragHelper
import drm.DefaultDrmSessionManager
import drm.DrmSession
import kotlin.jvm.functions.Function1
import lambdas.MergedLambda
import os.BuildCompat
import os.LocaleListCompat
import os.LocaleListPlatformWrapper
import room.MultiInstanceInvalidationClient
import room.PlaybackState
import tasks.TaskRunner
import widgets.StatefulWidget
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.Future

/**
 * Runs one of several small actions, chosen by [a], on the object held in [d].
 */
class j_2(@JvmField val a: Int, @JvmField val d: Any) : Runnable {
   /**
    * The object is cast inside each branch, so only the cast for the chosen code is ever
    * attempted.
    */
   override fun run() {
      val target: Any = d
      when (a) {
         0 -> {
            k_2.b(target as k_2)
         }
         1 -> {
            val context = target as Context
            // Locale syncing only happens on API 33 and above. Lower levels skip straight to
            // setting the checked flag.
            if (Build.VERSION.SDK_INT >= 33) {
               val component = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
               // 1: COMPONENT_ENABLED_STATE_ENABLED
               if (context.packageManager.getComponentEnabledSetting(component) != 1) {
                  // The current app locales come from the platform LocaleManager, reached through
                  // the context of the first delegate whose weak reference is still live. If no
                  // live delegate has a context, the empty list is used.
                  val appLocales: LocaleListCompat
                  if (BuildCompat.isAtLeastT()) {
                     var localeManager: Any? = null
                     val delegates: ArraySet<WeakReference<AppCompatDelegate>> = AppCompatDelegate.sActivityDelegates
                     val iterator: IndexBasedArrayIterator<WeakReference<AppCompatDelegate>> = delegates.ElementIterator()
                     while (iterator.hasNext()) {
                        val delegate = iterator.next().get() ?: continue
                        val delegateContext = delegate.getContextForDelegate()
                        if (delegateContext != null) {
                           localeManager = delegateContext.getSystemService("locale")
                           break
                        }
                     }
                     if (localeManager != null) {
                        val locales: LocaleList = AppCompatDelegate.Api33Impl.localeManagerGetApplicationLocales(localeManager)
                        appLocales = LocaleListCompat(LocaleListPlatformWrapper(locales))
                     } else {
                        appLocales = LocaleListCompat.sEmptyLocaleList
                     }
                  } else {
                     // Without the T check, the locales last requested through AppCompatDelegate
                     // are used, or the empty list if none were requested.
                     appLocales = AppCompatDelegate.sRequestedAppLocales ?: LocaleListCompat.sEmptyLocaleList
                  }

                  // The locales stored by AppLocalesStorageHelper are pushed to the LocaleManager
                  // only when the platform reports no app locales. This avoids overwriting a
                  // choice already held by the system.
                  if (appLocales.mImpl.isEmpty()) {
                     val storedLocales: String = AppLocalesStorageHelper.readLocales(context)
                     val systemService: Any? = context.getSystemService("locale")
                     if (systemService != null) {
                        AppCompatDelegate.Api33Impl.localeManagerSetApplicationLocales(
                           systemService,
                           AppCompatDelegate.Api24Impl.localeListForLanguageTags(storedLocales)
                        )
                     }
                  }

                  // Enable the component without killing the app
                  context.packageManager.setComponentEnabledSetting(component, 1, 1)
               }
            }

            // This flag is set on every path through this branch, including when the SDK is below
            // 33 and when the component was already enabled.
            AppCompatDelegate.sIsFrameworkSyncChecked = true
         }
         2 -> {
            val presenter: Toolbar.ExpandedActionViewMenuPresenter? = (target as Toolbar).mExpandedMenuPresenter
            var item: MenuItemImpl? = null
            if (presenter != null) {
               item = presenter.mCurrentExpandedItem
            }
            if (item != null) {
               item.collapseActionView()
            }
         }
         3 -> {
            (target as a2_2).a()
         }
         4 -> {
            val activity = target as Activity
            if (!activity.isFinishing) {
               val sdk = Build.VERSION.SDK_INT
               // Before API 28 the activity is relaunched through the activity thread; on failure recreate() is used
               val recreated: Boolean = run {
                  if (sdk >= 28) {
                     activity.recreate()
                     return@run true
                  }
                  // API 26 and 27 need the reflected requestRelaunchActivity call. Below 26,
                  // recreate() is called while the lifecycle callbacks are registered.
                  val needsRelaunchCall = sdk == 26 || sdk == 27
                  val relaunchMethod: Method? = ActivityRecreator.requestRelaunchActivityMethod
                  // Without the required reflected methods, false is returned and the plain
                  // recreate() fallback below is used.
                  if (needsRelaunchCall && relaunchMethod == null ||
                     ActivityRecreator.performStopActivity2ParamsMethod == null && ActivityRecreator.performStopActivity3ParamsMethod == null
                  ) {
                     return@run false
                  }
                  try {
                     // A null token or activity thread also falls back to the plain recreate().
                     val token = ActivityRecreator.tokenField.get(activity) ?: return@run false
                     val activityThread = ActivityRecreator.mainThreadField.get(activity) ?: return@run false
                     val application: Application = activity.application
                     val callbacks = ActivityRecreator.LifecycleCheckCallbacks(activity)
                     // The callbacks are registered before the relaunch. The token is set on them
                     // through the main handler, so it is applied on the main thread after this
                     // point.
                     application.registerActivityLifecycleCallbacks(callbacks)
                     val mainHandler: Handler = ActivityRecreator.mainHandler
                     mainHandler.post(SetRecreatingTokenRunnable(callbacks, token))
                     try {
                        if (needsRelaunchCall) {
                           // Only the token is meaningful here. The other arguments are nulls,
                           // zero and false.
                           relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                        } else {
                           activity.recreate()
                        }
                     } finally {
                        // Unregistering is posted in finally, so the callbacks are removed even if
                        // invoke or recreate throws.
                        mainHandler.post(UnregisterCallbacksRunnable(application, callbacks))
                     }
                     true
                  } catch (e: Throwable) {
                     false
                  }
               }
               if (!recreated) {
                  activity.recreate()
               }
            }
         }
         5 -> {
            (target as androidx.emoji2.text.m_2.b_2).c()
         }
         6 -> {
            val client = target as MultiInstanceInvalidationClient
            try {
               val service = client.service
               if (service != null) {
                  // The id returned by the service is kept on the client, and the observer is
                  // added only after registration succeeds.
                  client.clientId = service.registerCallback(client.callback, client.name)
                  client.invalidationTracker.addObserver(client.observer)
               }
            } catch (e: RemoteException) {
               // A RemoteException leaves the observer unregistered and is only logged.
               Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
            }
         }
         7 -> {
            throw NullPointerException()
         }
         8 -> {
            val liveData = target as PlaybackState
            val isActive = liveData.activeCount > 0
            // compareAndSet runs first, so the flag flips even with no active observers. For
            // example, with activeCount 0 the flag becomes true but no refresh is queued. With
            // activeCount 2 and the flag already true, nothing happens.
            if (liveData.invalidated.compareAndSet(false, true) && isActive) {
               val database = liveData.database
               // The transaction executor is used when the data is read inside a transaction.
               // Otherwise the query executor is used.
               val executor: Executor = if (liveData.inTransaction) {
                  database.internalTransactionExecutor
               } else {
                  database.internalQueryExecutor
               }
               executor.execute(liveData.refreshRunnable)
            }
         }
         9 -> {
            c_2.b(target as c_2)
         }
         10 -> {
            (target as CyneRenRowGridView).requestFocus()
         }
         11 -> {
            val runner = target as TaskRunner
            val action = MergedLambda(10, runner)
            // The runner's work is not done here. A MergedLambda with code 10 is posted to its
            // handler.
            runner.handler.post(action)
         }
         12 -> {
            val collector = target as DefaultAnalyticsCollector
            val eventTime: AnalyticsListener.EventTime = collector.generateCurrentPlayerMediaPeriodEventTime()
            // 1028: player released event
            collector.sendEvent(eventTime, 1028, MergedLambda(13, eventTime))
            collector.listeners.release()
         }
         13 -> {
            val reference = target as DefaultDrmSessionManager.PreacquiredSessionReference
            // isReleased guards against a second release. The session is released and the
            // reference removed from the manager's set at most once.
            if (!reference.isReleased) {
               val session: DrmSession? = reference.session
               if (session != null) {
                  session.release(reference.eventDispatcher)
               }
               reference.`this$0`.preacquiredSessionReferences.remove(reference)
               reference.isReleased = true
            }
         }
         14 -> {
            ((target as CallbackSource.Listener) as CallbackHost.Callback).onCallback()
         }
         15 -> {
            (target as b_2).f(false)
         }
         16 -> {
            (target as StatefulWidget).updateState(2)
         }
         18 -> {
            val tracker = target as SideSheetBehavior.StateSettlingTracker
            // The posted flag is cleared first, so the tracker may post another continuation
            // below.
            tracker.isContinueSettlingRunnablePosted = false
            val behavior = tracker.`this$0`
            val dragHelper: ViewDragHelper? = behavior.viewDragHelper
            // Settling continues while the drag helper's g() returns true. Otherwise, if the
            // behavior is still in state 2, it is moved to the target state.
            if (dragHelper != null && dragHelper.g()) {
               tracker.continueSettlingToState(tracker.targetState)
            } else if (behavior.state == 2) {
               behavior.setStateInternal(tracker.targetState)
            }
         }
         19 -> {
            Dispatcher.a(target as Future<*>)
         }
         else -> {
            // This branch receives every code not matched above, such as 17 or 20.
            BillingWrapper.j(target as Function1)
         }
      }
   }
}
