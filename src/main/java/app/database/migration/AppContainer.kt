package app.database.migration

/**
 * App-wide holder of settings. Its billing settings turn the background recovery of unfinished
 * VIP purchases on; nothing in the app turns it off.
 */
class AppContainer private constructor() {

    private val billingConfig = BillingConfig()

    fun getBillingConfig() = billingConfig

    class BillingConfig {
        fun isPurchaseRecoveryEnabled(): Boolean? = true
    }

    companion object {
        private val instance = AppContainer()

        @JvmStatic
        fun getInstance() = instance
    }
}
