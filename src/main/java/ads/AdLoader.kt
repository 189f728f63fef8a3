package ads

/**
 * One app-open ad request started from the splash; onLoaded runs once its ad has arrived.
 */
class AdLoader(val onLoaded: () -> Unit)
