/*
 * Fans each lifecycle callback out to every registered listener. For each name and wrapper in the
 * inherited listener map, it builds an event task labelled with the callback's name. It then
 * launches that task as a separate coroutine in the inherited scope with SdkContext. The returned
 * jobs are not kept, so nothing here waits for, orders or cancels the tasks beyond what the scope
 * and SdkContext do.
 */
package app.core

import dramerex.CreateEventTask
import dramerex.DestroyEventTask
import dramerex.LaunchBlock
import dramerex.LifecycleDispatcherBase
import dramerex.PauseEventTask
import dramerex.RestartEventTask
import dramerex.ResumeEventTask
import dramerex.StartEventTask
import dramerex.StopEventTask
import dramerex.UserLeaveHintEventTask
import dispatch.SdkContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The constructor arguments go straight to LifecycleDispatcherBase, and the loops read its scope
 * and listeners properties; with an empty map every callback launches nothing.
 */
class LifecycleEventDispatcher(
    scope: CoroutineScope,
    listeners: Map<String, *>,
) : LifecycleDispatcherBase(scope, listeners),
    LifecycleCallbacks {
    override fun dispatchStartEvent() {
        for ((name, wrapper) in listeners) {
            val task = StartEventTask("onStart", name, wrapper, null)
            // There is one launch per listener per event, so three listeners give three coroutines
            // for a single onStart.
            scope.launch(SdkContext, block = LaunchBlock(task, null))
        }
    }

    override fun dispatchUserLeaveHintEvent() {
        for ((name, wrapper) in listeners) {
            val task = UserLeaveHintEventTask("onUserLeaveHint", name, wrapper, null)
            scope.launch(SdkContext, block = LaunchBlock(task, null))
        }
    }

    override fun dispatchRestartEvent() {
        for ((name, wrapper) in listeners) {
            val task = RestartEventTask("onRestart", name, wrapper, null)
            scope.launch(SdkContext, block = LaunchBlock(task, null))
        }
    }

    override fun dispatchCreateEvent() {
        for ((name, wrapper) in listeners) {
            val task = CreateEventTask("onCreate", name, wrapper, null)
            scope.launch(SdkContext, block = LaunchBlock(task, null))
        }
    }

    /**
     * The four callbacks from here on keep their plain names instead of the dispatch prefix, but
     * follow the same loop with their own task type.
     */
    override fun onDestroy() {
        for ((name, wrapper) in listeners) {
            val task = DestroyEventTask("onDestroy", name, wrapper, null)
            scope.launch(SdkContext, block = LaunchBlock(task, null))
        }
    }

    override fun onPause() {
        for ((name, wrapper) in listeners) {
            val task = PauseEventTask("onPause", name, wrapper, null)
            scope.launch(SdkContext, block = LaunchBlock(task, null))
        }
    }

    override fun onResume() {
        for ((name, wrapper) in listeners) {
            val task = ResumeEventTask("onResume", name, wrapper, null)
            scope.launch(SdkContext, block = LaunchBlock(task, null))
        }
    }

    override fun onStop() {
        for ((name, wrapper) in listeners) {
            val task = StopEventTask("onStop", name, wrapper, null)
            scope.launch(SdkContext, block = LaunchBlock(task, null))
        }
    }
}
