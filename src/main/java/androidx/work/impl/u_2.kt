/*
 * Wraps v_2's createSchedulers as a six-argument function object, whose invoke builds the
 * scheduler list itself from the context, configuration, task executor, database, trackers and
 * processor.
 */
package androidx.work.impl

import android.content.Context

import androidx.work.impl.background.systemjob.SystemJobService

import kotlin.jvm.internal.FunctionReferenceImpl

object u_2 : FunctionReferenceImpl(
    6,
    v_2::class.java,
    "createSchedulers",
    "createSchedulers(Landroid/content/Context;Landroidx/work/Configuration;Landroidx/work/impl/utils/taskexecutor/TaskExecutor;Landroidx/work/impl/WorkDatabase;Landroidx/work/impl/constraints/trackers/Trackers;Landroidx/work/impl/Processor;)Ljava/util/List;",
    1
), Function6<Context, androidx.work.b_2, h5.a_2, WorkDatabase, e5.j, d_2, List<f_2>> {

    override fun invoke(
        context: Context,
        configuration: androidx.work.b_2,
        taskExecutor: h5.a_2,
        workDatabase: WorkDatabase,
        trackers: e5.j,
        processor: d_2,
    ): List<f_2> {
        val systemJobScheduler = d5.d_2(context, workDatabase, configuration)
        androidx.work.impl.utils.g_2.a(context, SystemJobService::class.java, true)
        androidx.work.l.b()
        // Returns two schedulers in this order: the d5.d_2 built from context, database and
        // configuration, then a c5.c_2 that gets the trackers, the processor and an r_2 pairing
        // the processor with the task executor.
        return com.bumptech.glide.c_2.F(
            *arrayOf<f_2>(
                systemJobScheduler,
                c5.c_2(
                    context,
                    configuration,
                    trackers,
                    processor,
                    android.support.v4.media.session.r_2(processor, taskExecutor),
                    taskExecutor
                )
            )
        )
    }
}
