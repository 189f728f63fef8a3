package config

import com.valtenix.smooth.room.entities.User
import com.weldera.common.manage.ConfigManage

/**
 * The signed-in user and the flags read from it.
 */
object ConstantBase {

    @JvmStatic
    var currentUser: User? = null

    @JvmStatic
    fun isLoggedIn(): Boolean = currentUser != null

    /** VIP while the user's VIP status is on and now lies inside the VIP period. */
    @JvmStatic
    fun isVip(): Boolean {
        val user = currentUser ?: return false
        val now = System.currentTimeMillis()
        return user.vipStatus == 1 && now > (user.vipStartTime ?: 0L) && now < (user.vipEndTime ?: 0L)
    }

    /** Ads are shown to everyone but VIP users. */
    @JvmStatic
    fun adsEnabled(): Boolean = !isVip()

    /** The remote config's "skipUpdate" switch turns the update prompt off. */
    @JvmStatic
    fun skipUpdate(): Boolean = ConfigManage.getConfig("skipUpdate", false)
}
