package ads

import config.ConstantBase

object AdSettings {

    /** No ads for users the ad flag leaves out (VIP). */
    @JvmStatic
    fun isAdDisabled(): Boolean = !ConstantBase.adsEnabled()
}
