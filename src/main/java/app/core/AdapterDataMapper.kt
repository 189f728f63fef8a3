/*
 * Wraps AdResponseHelpers.applyAdapterData as a UnaryOperator, reading the shared JSON reference
 * anew on every call rather than at construction.
 */
package app.core

import com.google.gson.JsonObject
import java.util.function.UnaryOperator
import kotlin.jvm.internal.Ref

class AdapterDataMapper(val adapterData: Ref.ObjectRef<JsonObject>) :
  UnaryOperator<String> {

    override fun apply(s: String): String? {
        return AdResponseHelpers.applyAdapterData(adapterData.element, s)
    }
}
