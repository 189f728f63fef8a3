package app.provider

/** The shared OkHttp client that ProviderFactory builds (kind 1). */
object HttpClientProvider {
    val client = lazy(ProviderFactory(1))
}
