/*
 * Runs an action scope once against an `ActionBlock` built from the stored `workSource`; the
 * unchecked entry casts its argument first.
 */
package dramerex

import app.core.ActionScope
import app.core.UncheckedRunner

internal class ActionRunner(private val workSource: WorkSource) : UncheckedRunner {
  suspend fun runOnce(action: ActionScope) {
    action.execute(ActionBlock(workSource))
  }

  override suspend fun runOnceUnchecked(actionScope: Any?) {
    runOnce(actionScope as ActionScope)
  }
}
