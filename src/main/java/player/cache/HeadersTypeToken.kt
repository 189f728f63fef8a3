package player.cache

import reflect.TypeReference

/**
 * Subclassing keeps Map<String, String> as a generic type at runtime, which erasure would drop.
 */
class HeadersTypeToken: TypeReference<Map<String, String>>()
