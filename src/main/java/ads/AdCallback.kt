package ads

/** The screen the app-open ad manager reports to; Home registers itself through MyApp.adManager. */
interface AdCallback
