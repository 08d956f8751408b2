package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.FacebookSdk
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Periodically looks for "not responding" error states of this process and reports the main
 * thread's stack trace.
 */
object AnrDetector {

    /** The current process UID. */
    private val uid: Int = Process.myUid()
    /** Background scheduler. */
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /** Guard to suppress duplicate events. */
    private var lastReportedStack: String? = "";

    /** Task to run on the background scheduler to check for ANR status. */
    private val checkAnrTask = Runnable({ checkAnr() })

    /** Checks for ANR status. */
    @JvmStatic
    private fun checkAnr() {
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) return

        try {
            val am = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            checkErrorStates(am)
        } catch (e: Exception) {
            // Ignored.
        } catch (t: Throwable) {
            // Only throwables that are not Exceptions reach here. The clause above silently drops
            // Exceptions.
            CrashShieldHandler.handleThrowable(t, AnrDetector::class.java)
        }
    }

    /** Looks at all process error states for ANR errors matching this process. */
    @JvmStatic
    fun checkErrorStates(am: ActivityManager?) {
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) return

        if (am != null) {
            try {
                // This is null when no process is in an error state.
                val errProcesses = am.processesInErrorState

                if (errProcesses != null) {
                    for (process in errProcesses) {
                        // Only "not responding" entries owned by this process's uid count.
                        if ((process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) &&
                                (process.uid == uid)) {
                            // The main thread's stack is taken, not the stack of the scheduler
                            // thread running this check.
                            val t = Looper.getMainLooper().thread
                            val stackTrace = InstrumentUtility.getStackTrace(t)

                            // A stack equal to the last reported one is skipped, so an ANR that
                            // persists across many 500 ms passes is reported once.
                            if ((stackTrace != lastReportedStack) && InstrumentUtility.isSDKRelatedThread(t)) {
                                lastReportedStack = stackTrace
                                InstrumentData.Builder.build(process.shortMsg, stackTrace).save()
                            }
                        }
                    }
                }
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, AnrDetector::class.java)
            }
        }
    }

    /** Starts the background checker. */
    @JvmStatic
    fun start() {
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) return

        try {
            // The first check runs immediately. Each later check starts 500 ms after the previous
            // one finishes, on the single scheduler thread, so checks never overlap.
            scheduler.scheduleWithFixedDelay(
                    /* command       = */ checkAnrTask,
                    /* initialDelay  = */ 0L,
                    /* delay         = */ 500,
                    /* unit          = */ TimeUnit.MILLISECONDS
            )
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrDetector::class.java)
        }
    }
}
