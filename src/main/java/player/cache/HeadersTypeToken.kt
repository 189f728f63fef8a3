/*
 * Captures Map<String, String> as a reflectable type so Gson can write and parse header maps.
 */
package player.cache

import com.google.gson.reflect.TypeToken

class HeadersTypeToken: TypeToken<Map<String, String>>()
