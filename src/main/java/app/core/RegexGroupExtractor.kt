package app.core

interface RegexGroupExtractor {
    /**
     * With this default, fetchGroup returns null; a fetched value must be a String.
     */
    suspend fun fetchValue(): Any? = null

    suspend fun resolve(): Any?

    // Returns the first capture group of the pattern found in the fetched value.
    suspend fun fetchGroup(): String? =
        fetchValue()
            ?.let { value ->
                RegexPatterns.pattern
                    .find(value as String)
                    ?.groupValues
                    ?.get(1)
            }
}
