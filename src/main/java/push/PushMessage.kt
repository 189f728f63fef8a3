package push

/** A received push: notification title/body and the data payload; notificationId keys its notification. */
data class PushMessage(
    val messageId: String?,
    val title: String?,
    val body: String?,
    val data: Map<String, String>,
) {
    /** The same message id always maps to the same notification; an id-less message gets a fresh one. */
    val notificationId: Int = messageId?.hashCode() ?: (System.currentTimeMillis() and 0x7fffffff).toInt()
}
