package app.campaign

import A8.L_2
import android.database.Cursor
import app.callback.UpdateResultHandler
import app.campaign.details.DisplayQuestionMapper
import app.update.AppUpdater
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.ui.main.explore.DisplayQuestion
import org.apache.commons.lang3.function.FailableCallable
import org.apache.commons.lang3.function.FailableSupplier
import u9.H_2

/**
 * One class implements several callback interfaces. kind selects the behaviour and decides what
 * target is cast to, so a mismatched pair throws ClassCastException.
 */
class MultiCallback(
    private val target: Any?,
    private val kind: Int,
) : Z.a_2<Any?, Any?>, FailableSupplier<Any?, Throwable>, x1.a_2<Any?>, w1.f_2<Any?, Any?>,
    OnCompleteListener<Any?>, OnSuccessListener<Any?>
{

    override fun b(): Any? {
        when (kind) {
            3 -> {
                // Aggregates the dropped-event counts into client metrics
                val store = target as w1.h_2
                val builder = L_2(17)
                builder.p = null
                builder.q = ArrayList<Any?>()
                builder.r = null
                builder.s = ""
                val sourceMetrics = HashMap<Any?, Any?>()
                val db = store.b()
                // The transaction is committed only if the body returns normally. The finally
                // block always ends it, rolling back after an exception.
                db.beginTransaction()
                return try {
                    val metrics = w1.h_2.p(
                        db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()),
                        androidx.camera.core.processing.b(store, sourceMetrics, 17, builder)
                    ) as s1.a_2
                    db.setTransactionSuccessful()
                    metrics
                } finally {
                    db.endTransaction()
                }
            }
            4 -> {
                // Removes events older than the configured age and records them as dropped
                val store = target as w1.h_2
                // This is a timestamp cutoff, not an age. For example, 1,000,000 - 600,000 =
                // 400,000, so events with timestamp_ms below 400,000 are counted and deleted.
                val maxAgeMs = store.p.c() - store.r.d
                val db = store.b()
                db.beginTransaction()

                val numberOfDeletedEvents = try {
                    val args = arrayOf(maxAgeMs.toString())
                    // Counts per transport are recorded before the delete, using the same args in
                    // the same transaction, so the recorded and deleted rows match.
                    w1.h_2.p(
                        db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args),
                        MultiCallback(store, 7)
                    )
                    val deleted = db.delete("events", "timestamp_ms < ?", args)
                    db.setTransactionSuccessful()
                    // The number of deleted rows is what the caller receives.
                    deleted
                } finally {
                    db.endTransaction()
                }
                return numberOfDeletedEvents
            }
            5 -> {
                val store = (target as v1.f_2).i as w1.h_2
                val db = store.b()
                db.beginTransaction()
                try {
                    // Clearing the dropped counts and stamping the upload time share one
                    // transaction, so either both happen or neither does.
                    db.compileStatement("DELETE FROM log_event_dropped").execute()
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.p.c()).execute()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return null
            }
            else -> {
                // Schedules every transport context that still has pending events
                val initializer = target as v1.g
                val db = (initializer.b as w1.h_2).b()
                db.beginTransaction()
                val transportContexts = try {
                    val contexts = w1.h_2.p(
                        db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            arrayOf<String>()),
                        H_2()
                    ) as List<*>
                    db.setTransactionSuccessful()
                    contexts
                } finally {
                    db.endTransaction()
                }
                // Scheduling runs after the transaction has ended, so it is not inside the
                // database transaction.
                for (transportContext in transportContexts) {
                    initializer.c.a(transportContext as o1.o_2, 1, false)
                }
                return null
            }
        }
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            1 -> (target as DisplayQuestionMapper).invoke(input) as DisplayQuestion
            else -> {
                val cursor = input as Cursor
                val store = target as w1.h_2
                // Column 0 is the count and column 1 the transport name, matching the SELECT in
                // kind 4. Each group is recorded as MESSAGE_TOO_OLD.
                while (cursor.moveToNext()) {
                    val eventCount = cursor.getInt(0)
                    val transportName = cursor.getString(1)
                    store.k(eventCount.toLong(), s1.c_2.MESSAGE_TOO_OLD, transportName)
                }
                null
            }
        }
    }

    override fun get(): Any? {
        // Anything thrown by call() propagates unchanged to the caller.
        return (target as FailableCallable<*, *>).call()
    }

    override fun onComplete(task: Task<Any?>) {
        val updater = target as AppUpdater
        val exception = task.exception
        // A failed task is only reported to Crashlytics, and handleTaskResult is not called.
        if (exception != null) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        } else {
            updater.handleTaskResult((task.result as o3.a_2).b)
        }
    }

    override fun onSuccess(input: Any?) {
        (target as UpdateResultHandler).invoke(input)
    }

}
