/*
 * Dispatches one untyped argument to one of thirty branches picked by the constructor's kind,
 * casting it to the type that branch expects. Some branches read from a DbStatement or
 * DbConnection, some format map entries or bytes as text, and some drive an AudioActivity reached
 * through an AdMarker and return a shared marker value. The connection branches prepare a query,
 * step through its rows into a list and close the statement in a finally block. Instances keep no
 * state but kind, so calls are independent; the caller must pass the argument type its kind
 * expects, or the cast throws ClassCastException.
 */
package androidx.room

import app.core.StringBuilderUtil
import com.android.billingclient.api.l0_2
import com.dalravik.sourceengine.RuleEvaluator.JavaBridge
import com.valtenix.smooth.AdMarker
import com.valtenix.smooth.ui.play.AudioActivity
import com.raldabex.ScriptBindings
import com.raldabex.rhino.RhinoScriptEngine
import di.ResultBuilder
import g5.WorkRecord
import ga.DataConverter
import java.util.Arrays
import o4.DbConnection
import o4.DbStatement
import app.function.UnaryFunction
import org.jsoup.nodes.TextNode
import org.seimicrawler.xpath.JXNode
import tm.LogManager
import tm.LogTree

// Groups several single-argument callbacks; [kind] selects which one runs.
class b1_2(@JvmField val kind: Int) : UnaryFunction {

    /**
     * The when reads kind on every call, so one instance always runs the same branch. Each branch
     * casts before doing anything else, so a wrong argument type fails before any logging, UI call
     * or query runs.
     */
    override fun invoke(arg: Any?): Any? {
        // Read once, before the when, so that the side-effect-only branches (kinds 12 to 21, and
        // 26) all return this same object. The branches that compute a value ignore it.
        val unit = ci.a0_2.a
        return when (kind) {
            // Kind 0 advances the statement by exactly one step and returns the Boolean from
            // step(). It reads no column and does not close the statement, so the caller keeps
            // ownership of it.
            0 -> {
                val statement = arg as DbStatement
                statement.step()
            }
            // Kind 1 drains every remaining row and adds column 0 of each to the builder in row
            // order. Each long is narrowed with toInt, so values outside the Int range wrap:
            // 4294967297 becomes 1.
            1 -> {
                val statement = arg as DbStatement
                val builder = ResultBuilder()
                while (statement.step()) {
                    builder.add(statement.getLong(0).toInt())
                }
                builder.build()
            }
            // Kind 2 appends the value to the builder made from the key and the separator, and
            // returns the finished string. The key must be a String or its cast throws.
            2 -> {
                val entry = arg as Map.Entry<*, *>
                val key = entry.key as String
                var value = entry.value
                val builder = StringBuilderUtil.builderOf(key, " : ")
                // Only object arrays match Array<*>, so an entry holding arrayOf(1, 2) prints its
                // elements as [1, 2]. Primitive arrays such as IntArray fail the check and are
                // appended unchanged.
                if (value is Array<*>) {
                    value = Arrays.toString(value)
                }
                builder.append(value).toString()
            }
            3 -> {
                // Kind 3 uses the runtime class, so an instance of a subclass yields the
                // subclass's simple name, not e_2.
                val controller = arg as androidx.work.impl.constraints.controllers.e_2
                controller.javaClass.simpleName
            }
            4 -> {
                // Kind 4 unwraps one level only and returns null when no cause was set.
                val error = arg as Throwable
                error.cause
            }
            5 -> {
                // Kind 5 casts the same object to g_2 and then to j, so it must be an instance of
                // both.
                val match = arg as kotlin.text.g_2
                (match as kotlin.text.j).a()
            }
            6 -> (arg as JXNode).asString()
            7 -> (arg as TextNode).text()
            // Kind 8 leaves the byte's text form entirely to JavaBridge, unlike the fixed %02x
            // branches that follow.
            8 -> JavaBridge.formatByte(arg as Byte)
            // %02x prints at least two lowercase hex digits. A negative Byte is formatted from its
            // unsigned value, so 10 gives 0a and -1 gives ff.
            9 -> String.format("%02x", arg as Byte)
            // Same hex formatting as kind 9.
            10 -> String.format("%02x", arg as Byte)
            // Same hex formatting as kind 9.
            11 -> String.format("%02x", arg as Byte)
            12 -> {
                // Kind 12 casts the argument to AdMarker and then to AudioActivity, so it must be
                // both. A marker that is not that activity throws before the log line is written.
                val activity = (arg as AdMarker) as AudioActivity
                LogManager.root.log("Ad onUserEarnedReward.")
                // Both calls run after the log line: loading is cleared first, then visibility.
                activity.setAdLoading(false)
                activity.setAdVisible(false)
                unit
            }
            13 -> {
                // Kind 13 reads the dialog once into a local, so the null check and the dismiss
                // act on the same object. With no dialog the branch does nothing and still returns
                // the marker.
                val dialog = ((arg as AdMarker) as AudioActivity).dialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                unit
            }
            // Kind 14 reports a load failure with a fixed message and a fixed code string. It
            // touches no dialog and writes no log line.
            14 -> {
                ((arg as AdMarker) as AudioActivity).onAdLoadFailed("Consent not ready", "9999")
                unit
            }
            15 -> {
                // Kind 15 dismisses any open dialog before calling onAdReady, so the ready handler
                // runs with that dialog already dismissed.
                val activity = (arg as AdMarker) as AudioActivity
                val dialog = activity.dialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                activity.onAdReady()
                unit
            }
            16 -> {
                // Kind 16 runs the same sequence as kind 12: one log line, then the loading flag
                // and the visible flag are cleared.
                val activity = (arg as AdMarker) as AudioActivity
                LogManager.root.log("Ad onUserEarnedReward.")
                activity.setAdLoading(false)
                activity.setAdVisible(false)
                unit
            }
            17 -> {
                // Kind 17 casts only to check the type. The marker is not otherwise used, and the
                // branch writes one log line.
                arg as AdMarker
                LogManager.root.log("Ad was clicked.")
                unit
            }
            // Kind 18 needs an AudioActivity behind the marker and passes control to its
            // onAdClosed.
            18 -> {
                ((arg as AdMarker) as AudioActivity).onAdClosed()
                unit
            }
            19 -> {
                // Kind 19 runs the same log-only sequence as kind 17.
                arg as AdMarker
                LogManager.root.log("Ad was clicked.")
                unit
            }
            // Kind 20 runs the same close sequence as kind 18.
            20 -> {
                ((arg as AdMarker) as AudioActivity).onAdClosed()
                unit
            }
            // Kind 21 needs a String argument. tag is called on the same tree object just before
            // log, so the tag call always comes before the message.
            21 -> {
                val message = arg as String
                val logger: LogTree = LogManager.root
                logger.tag("Push")
                logger.log(message)
                unit
            }
            // Kind 22 uses the same %02x formatting as kind 9.
            22 -> String.format("%02x", arg as Byte)
            23 -> {
                // Kind 23 formats with string templates, so the key may be of any type and null
                // prints as the text null: the entry ("a", null) gives a=null. Unlike kind 2,
                // arrays are not expanded.
                val entry = arg as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                "$key=$value"
            }
            // Kind 24 returns whatever applyBindings gives back for the bindings.
            24 -> RhinoScriptEngine.applyBindings(arg as ScriptBindings)
            25 -> {
                // Kind 25 prepares the query on the caller's connection. The try/finally closes
                // the statement even when stepping or reading throws, so the statement never
                // outlives this call.
                val connection = arg as DbConnection
                val statement = connection.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo")
                try {
                    // The list is typed String? so it can store whatever getText returns for
                    // column 0. DISTINCT in the query means each id appears at most once.
                    val list = ArrayList<String?>()
                    while (statement.step()) {
                        list.add(statement.getText(0))
                    }
                    // The list is returned from inside try, and the finally block still closes the
                    // statement afterwards.
                    list
                } finally {
                    statement.close()
                }
            }
            26 -> {
                // Kind 26 has no WHERE clause, so one step executes a DELETE that removes every
                // row of WorkProgress. The step result is discarded.
                val connection = arg as DbConnection
                val statement = connection.prepare("DELETE FROM WorkProgress")
                try {
                    statement.step()
                } finally {
                    // Closing happens in finally, so a failing step still releases the statement
                    // before the exception propagates.
                    statement.close()
                }
                unit
            }
            27 -> {
                val connection = arg as DbConnection
                // Kind 27 keeps rows with state 0 and excludes those whose schedule_requested_at
                // is -1: a row with state 0 and schedule_requested_at -1 is skipped.
                val statement = connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1")
                try {
                    // Every column name is passed to a_2.h once, before the loop, and the result
                    // is stored and later used as the column argument of the getters. A renamed
                    // column therefore only needs its string changed here.
                    val idIndex = androidx.room.util.a_2.h(statement, "id")
                    val stateIndex = androidx.room.util.a_2.h(statement, "state")
                    val workerClassNameIndex = androidx.room.util.a_2.h(statement, "worker_class_name")
                    val inputMergerClassNameIndex = androidx.room.util.a_2.h(statement, "input_merger_class_name")
                    val inputIndex = androidx.room.util.a_2.h(statement, "input")
                    val outputIndex = androidx.room.util.a_2.h(statement, "output")
                    val initialDelayIndex = androidx.room.util.a_2.h(statement, "initial_delay")
                    val intervalDurationIndex = androidx.room.util.a_2.h(statement, "interval_duration")
                    val flexDurationIndex = androidx.room.util.a_2.h(statement, "flex_duration")
                    val runAttemptCountIndex = androidx.room.util.a_2.h(statement, "run_attempt_count")
                    val backoffPolicyIndex = androidx.room.util.a_2.h(statement, "backoff_policy")
                    val backoffDelayDurationIndex = androidx.room.util.a_2.h(statement, "backoff_delay_duration")
                    val lastEnqueueTimeIndex = androidx.room.util.a_2.h(statement, "last_enqueue_time")
                    val minimumRetentionDurationIndex = androidx.room.util.a_2.h(statement, "minimum_retention_duration")
                    val scheduleRequestedAtIndex = androidx.room.util.a_2.h(statement, "schedule_requested_at")
                    val runInForegroundIndex = androidx.room.util.a_2.h(statement, "run_in_foreground")
                    val outOfQuotaPolicyIndex = androidx.room.util.a_2.h(statement, "out_of_quota_policy")
                    val periodCountIndex = androidx.room.util.a_2.h(statement, "period_count")
                    val generationIndex = androidx.room.util.a_2.h(statement, "generation")
                    val nextScheduleTimeOverrideIndex = androidx.room.util.a_2.h(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationIndex = androidx.room.util.a_2.h(statement, "next_schedule_time_override_generation")
                    val stopReasonIndex = androidx.room.util.a_2.h(statement, "stop_reason")
                    val traceTagIndex = androidx.room.util.a_2.h(statement, "trace_tag")
                    val backoffOnSystemInterruptionsIndex = androidx.room.util.a_2.h(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeIndex = androidx.room.util.a_2.h(statement, "required_network_type")
                    val requiredNetworkRequestIndex = androidx.room.util.a_2.h(statement, "required_network_request")
                    val requiresChargingIndex = androidx.room.util.a_2.h(statement, "requires_charging")
                    val requiresDeviceIdleIndex = androidx.room.util.a_2.h(statement, "requires_device_idle")
                    val requiresBatteryNotLowIndex = androidx.room.util.a_2.h(statement, "requires_battery_not_low")
                    val requiresStorageNotLowIndex = androidx.room.util.a_2.h(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayIndex = androidx.room.util.a_2.h(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayIndex = androidx.room.util.a_2.h(statement, "trigger_max_content_delay")
                    val contentUriTriggersIndex = androidx.room.util.a_2.h(statement, "content_uri_triggers")
                    // Holds one WorkRecord per row, in the order the statement yields them.
                    val list = ArrayList<WorkRecord>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        // The stored long is narrowed with toInt and handed to l0_2.G, and the
                        // result goes into the record's state slot.
                        val state = l0_2.G(statement.getLong(stateIndex).toInt())
                        val workerClassName = statement.getText(workerClassNameIndex)
                        val inputMergerClassName = statement.getText(inputMergerClassNameIndex)
                        val inputBlob = statement.getBlob(inputIndex)
                        val emptyData = androidx.work.j.b
                        val input = DataConverter.bytesToData(inputBlob)
                        val output = DataConverter.bytesToData(statement.getBlob(outputIndex))
                        val initialDelay = statement.getLong(initialDelayIndex)
                        val intervalDuration = statement.getLong(intervalDurationIndex)
                        val flexDuration = statement.getLong(flexDurationIndex)
                        // Narrowed with toInt like the other count and generation columns; only
                        // the duration and time columns stay Long.
                        val runAttemptCount = statement.getLong(runAttemptCountIndex).toInt()
                        val backoffPolicy = l0_2.D(statement.getLong(backoffPolicyIndex).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationIndex)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex)
                        // Integer flags are decoded with != 0, so 0 means false and any other
                        // value, such as 2, means true.
                        val runInForeground = statement.getLong(runInForegroundIndex).toInt() != 0
                        val outOfQuotaPolicy = l0_2.F(statement.getLong(outOfQuotaPolicyIndex).toInt())
                        val periodCount = statement.getLong(periodCountIndex).toInt()
                        val generation = statement.getLong(generationIndex).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationIndex).toInt()
                        val stopReason = statement.getLong(stopReasonIndex).toInt()
                        // isNull is checked before getText, so a NULL trace_tag reaches the record
                        // as null rather than as whatever getText would return for that cell.
                        val traceTagIsNull = statement.isNull(traceTagIndex)
                        // Stays null unless the column holds a value.
                        var backoffOnSystemInterruptions: Boolean? = null
                        val traceTag = if (traceTagIsNull) null else statement.getText(traceTagIndex)
                        // The column has three outcomes: NULL stays null, 0 becomes false, and any
                        // other value becomes true (5 gives true).
                        val backoffFlag: Int?
                        if (statement.isNull(backoffOnSystemInterruptionsIndex)) {
                            backoffFlag = null
                        } else {
                            backoffFlag = statement.getLong(backoffOnSystemInterruptionsIndex).toInt()
                        }
                        if (backoffFlag != null) {
                            backoffOnSystemInterruptions = backoffFlag != 0
                        }
                        val requiredNetworkType = l0_2.E(statement.getLong(requiredNetworkTypeIndex).toInt())
                        // The network request blob and, below, the content URI trigger blob each
                        // go through an l0_2 helper before entering the constraints object.
                        val requiredNetworkRequest = l0_2.V(statement.getBlob(requiredNetworkRequestIndex))
                        val requiresCharging = statement.getLong(requiresChargingIndex).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleIndex).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowIndex).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowIndex).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex)
                        val contentUriTriggers = l0_2.c(statement.getBlob(contentUriTriggersIndex))
                        // Nine constraint columns are bundled positionally into one object. Their
                        // order must match e_2's constructor, and the network request comes before
                        // the network type.
                        val constraints = androidx.work.e_2(
                            requiredNetworkRequest,
                            requiredNetworkType,
                            requiresCharging,
                            requiresDeviceIdle,
                            requiresBatteryNotLow,
                            requiresStorageNotLow,
                            triggerContentUpdateDelay,
                            triggerMaxContentDelay,
                            contentUriTriggers,
                        )
                        // The arguments are positional and must match WorkRecord's constructor;
                        // constraints sits between flexDuration and runAttemptCount.
                        list.add(
                            WorkRecord(
                                id,
                                state,
                                workerClassName,
                                inputMergerClassName,
                                input,
                                output,
                                initialDelay,
                                intervalDuration,
                                flexDuration,
                                constraints,
                                runAttemptCount,
                                backoffPolicy,
                                backoffDelayDuration,
                                lastEnqueueTime,
                                minimumRetentionDuration,
                                scheduleRequestedAt,
                                runInForeground,
                                outOfQuotaPolicy,
                                periodCount,
                                generation,
                                nextScheduleTimeOverride,
                                nextScheduleTimeOverrideGeneration,
                                stopReason,
                                traceTag,
                                backoffOnSystemInterruptions,
                            )
                        )
                    }
                    // The list is returned from inside try, and the statement is closed by the
                    // finally block that follows.
                    list
                } finally {
                    statement.close()
                }
            }
            28 -> {
                val connection = arg as DbConnection
                // Kind 28 uses the same per-row mapping as kind 27, but its filter is only
                // state=1, with no condition on schedule_requested_at.
                val statement = connection.prepare("SELECT * FROM workspec WHERE state=1")
                try {
                    // The column names are resolved once before the loop, exactly as in kind 27,
                    // and the results are used as column arguments below.
                    val idIndex = androidx.room.util.a_2.h(statement, "id")
                    val stateIndex = androidx.room.util.a_2.h(statement, "state")
                    val workerClassNameIndex = androidx.room.util.a_2.h(statement, "worker_class_name")
                    val inputMergerClassNameIndex = androidx.room.util.a_2.h(statement, "input_merger_class_name")
                    val inputIndex = androidx.room.util.a_2.h(statement, "input")
                    val outputIndex = androidx.room.util.a_2.h(statement, "output")
                    val initialDelayIndex = androidx.room.util.a_2.h(statement, "initial_delay")
                    val intervalDurationIndex = androidx.room.util.a_2.h(statement, "interval_duration")
                    val flexDurationIndex = androidx.room.util.a_2.h(statement, "flex_duration")
                    val runAttemptCountIndex = androidx.room.util.a_2.h(statement, "run_attempt_count")
                    val backoffPolicyIndex = androidx.room.util.a_2.h(statement, "backoff_policy")
                    val backoffDelayDurationIndex = androidx.room.util.a_2.h(statement, "backoff_delay_duration")
                    val lastEnqueueTimeIndex = androidx.room.util.a_2.h(statement, "last_enqueue_time")
                    val minimumRetentionDurationIndex = androidx.room.util.a_2.h(statement, "minimum_retention_duration")
                    val scheduleRequestedAtIndex = androidx.room.util.a_2.h(statement, "schedule_requested_at")
                    val runInForegroundIndex = androidx.room.util.a_2.h(statement, "run_in_foreground")
                    val outOfQuotaPolicyIndex = androidx.room.util.a_2.h(statement, "out_of_quota_policy")
                    val periodCountIndex = androidx.room.util.a_2.h(statement, "period_count")
                    val generationIndex = androidx.room.util.a_2.h(statement, "generation")
                    val nextScheduleTimeOverrideIndex = androidx.room.util.a_2.h(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationIndex = androidx.room.util.a_2.h(statement, "next_schedule_time_override_generation")
                    val stopReasonIndex = androidx.room.util.a_2.h(statement, "stop_reason")
                    val traceTagIndex = androidx.room.util.a_2.h(statement, "trace_tag")
                    val backoffOnSystemInterruptionsIndex = androidx.room.util.a_2.h(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeIndex = androidx.room.util.a_2.h(statement, "required_network_type")
                    val requiredNetworkRequestIndex = androidx.room.util.a_2.h(statement, "required_network_request")
                    val requiresChargingIndex = androidx.room.util.a_2.h(statement, "requires_charging")
                    val requiresDeviceIdleIndex = androidx.room.util.a_2.h(statement, "requires_device_idle")
                    val requiresBatteryNotLowIndex = androidx.room.util.a_2.h(statement, "requires_battery_not_low")
                    val requiresStorageNotLowIndex = androidx.room.util.a_2.h(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayIndex = androidx.room.util.a_2.h(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayIndex = androidx.room.util.a_2.h(statement, "trigger_max_content_delay")
                    val contentUriTriggersIndex = androidx.room.util.a_2.h(statement, "content_uri_triggers")
                    val list = ArrayList<WorkRecord>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val state = l0_2.G(statement.getLong(stateIndex).toInt())
                        val workerClassName = statement.getText(workerClassNameIndex)
                        val inputMergerClassName = statement.getText(inputMergerClassNameIndex)
                        val inputBlob = statement.getBlob(inputIndex)
                        val emptyData = androidx.work.j.b
                        val input = DataConverter.bytesToData(inputBlob)
                        val output = DataConverter.bytesToData(statement.getBlob(outputIndex))
                        val initialDelay = statement.getLong(initialDelayIndex)
                        val intervalDuration = statement.getLong(intervalDurationIndex)
                        val flexDuration = statement.getLong(flexDurationIndex)
                        val runAttemptCount = statement.getLong(runAttemptCountIndex).toInt()
                        val backoffPolicy = l0_2.D(statement.getLong(backoffPolicyIndex).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationIndex)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex)
                        // Decoded with != 0, like every other integer flag in this row.
                        val runInForeground = statement.getLong(runInForegroundIndex).toInt() != 0
                        val outOfQuotaPolicy = l0_2.F(statement.getLong(outOfQuotaPolicyIndex).toInt())
                        val periodCount = statement.getLong(periodCountIndex).toInt()
                        val generation = statement.getLong(generationIndex).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationIndex).toInt()
                        val stopReason = statement.getLong(stopReasonIndex).toInt()
                        // The same null-first read as kind 27: getText runs only when trace_tag is
                        // not NULL.
                        val traceTagIsNull = statement.isNull(traceTagIndex)
                        var backoffOnSystemInterruptions: Boolean? = null
                        val traceTag = if (traceTagIsNull) null else statement.getText(traceTagIndex)
                        // NULL stays null, 0 becomes false, and any other value becomes true.
                        val backoffFlag: Int?
                        if (statement.isNull(backoffOnSystemInterruptionsIndex)) {
                            backoffFlag = null
                        } else {
                            backoffFlag = statement.getLong(backoffOnSystemInterruptionsIndex).toInt()
                        }
                        if (backoffFlag != null) {
                            backoffOnSystemInterruptions = backoffFlag != 0
                        }
                        val requiredNetworkType = l0_2.E(statement.getLong(requiredNetworkTypeIndex).toInt())
                        val requiredNetworkRequest = l0_2.V(statement.getBlob(requiredNetworkRequestIndex))
                        val requiresCharging = statement.getLong(requiresChargingIndex).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleIndex).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowIndex).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowIndex).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex)
                        val contentUriTriggers = l0_2.c(statement.getBlob(contentUriTriggersIndex))
                        // The nine constraint values follow the same positional order as in kind
                        // 27.
                        val constraints = androidx.work.e_2(
                            requiredNetworkRequest,
                            requiredNetworkType,
                            requiresCharging,
                            requiresDeviceIdle,
                            requiresBatteryNotLow,
                            requiresStorageNotLow,
                            triggerContentUpdateDelay,
                            triggerMaxContentDelay,
                            contentUriTriggers,
                        )
                        // The WorkRecord arguments follow the same positional order as in kind 27.
                        list.add(
                            WorkRecord(
                                id,
                                state,
                                workerClassName,
                                inputMergerClassName,
                                input,
                                output,
                                initialDelay,
                                intervalDuration,
                                flexDuration,
                                constraints,
                                runAttemptCount,
                                backoffPolicy,
                                backoffDelayDuration,
                                lastEnqueueTime,
                                minimumRetentionDuration,
                                scheduleRequestedAt,
                                runInForeground,
                                outOfQuotaPolicy,
                                periodCount,
                                generation,
                                nextScheduleTimeOverride,
                                nextScheduleTimeOverrideGeneration,
                                stopReason,
                                traceTag,
                                backoffOnSystemInterruptions,
                            )
                        )
                    }
                    list
                } finally {
                    // Runs whether the loop finishes or throws, so the statement is always closed.
                    statement.close()
                }
            }
            else -> {
                // The else branch receives every kind not matched above, including values above 28
                // and negative values.
                val connection = arg as DbConnection
                // The subquery collects the ids of work rows that carry the bound tag, and the
                // outer query drops those whose state is 2, 3 or 5.
                val statement = connection.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)")
                try {
                    // SQLite parameter indexes start at 1, so this fills the single ? placeholder.
                    // The bind has to happen before the first step.
                    statement.bindText(1, "offline_ping_sender_work")
                    val list = ArrayList<String?>()
                    while (statement.step()) {
                        // Column 0 is id, the only selected column.
                        list.add(statement.getText(0))
                    }
                    list
                } finally {
                    // Closed in finally, as in the other connection branches, so an exception
                    // while stepping still releases the statement.
                    statement.close()
                }
            }
        }
    }
}
