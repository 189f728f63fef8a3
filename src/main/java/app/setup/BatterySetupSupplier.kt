/*
 * Supplies values for the settings screen by type: 0 fetches the system PowerManager, and any
 * other type sets the battery switch from the current optimization exemption and returns Unit.
 */
package app.setup

import android.content.Context
import android.os.PowerManager
import appcontext.AppContext
import com.valtenix.smooth.ui.setup.SetUpActivity

/**
 * Lambdas of [SetUpActivity]: type 0 supplies the [PowerManager],
 * any other type refreshes the battery optimization switch.
 */
class BatterySetupSupplier(private val activity: SetUpActivity, private val type: Int) :
    () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                val systemService = activity.getSystemService(Context.POWER_SERVICE)
                return systemService as PowerManager
            }

            else -> {
                // Sets the switch from the system's current answer rather than toggling it, so
                // repeated calls leave it consistent.
                activity.createBinding().sbBattery.setChecked(
                    activity.powerManager.value.isIgnoringBatteryOptimizations(
                        AppContext.get().packageName
                    )
                )
                return Unit
            }
        }
    }
}
