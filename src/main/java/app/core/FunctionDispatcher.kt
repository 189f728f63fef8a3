/*
 * Adapts several unrelated delegates to one java.util.function.Function, with the behaviour chosen
 * by kind at construction. Kinds 0 and 1 invoke mj_2 or nj_2 as a Kotlin function and cast the
 * result to AtomicInteger. Kind 2 turns a Class's public methods into a Map, and kinds 3 and 4
 * call convertToStr on a converter. Any other kind walks a generic hierarchy and collects
 * type-variable bindings. The delegate has to match its kind, because otherwise the first cast
 * throws ClassCastException.
 */
package app.core

import dramerex.mj_2
import dramerex.nj_2
import com.bumptech.glide.d_2
import converter.MethodFilter
import converter.ObjectValueConverter
import converter.StringValueConverter
import mapping.IndexedFunction
import merge.IndexedMerger
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Function
import java.util.stream.Collectors

internal class FunctionDispatcher(
    private val delegate: Any,
    private val kind: Int
) : Function<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(any: Any?): Any? {
        when (kind) {
            0 -> return ((delegate as mj_2) as Function1<Any?, Any?>).invoke(any) as AtomicInteger
            1 -> return ((delegate as nj_2) as Function1<Any?, Any?>).invoke(any) as AtomicInteger
            2 -> {
                val type = delegate as Class<*>
                // Methods that pass every filter become map entries. Duplicate keys are merged by
                // IndexedMerger(2) instead of making toMap throw.
                return Arrays.stream(type.methods)
                    .filter(MethodFilter(0))
                    .filter(androidx.media3.common.q_2(type, 1))
                    .filter(MethodFilter(1))
                    .filter(MethodFilter(2))
                    .collect(Collectors.toMap(IndexedFunction(13), IndexedFunction(14), IndexedMerger(2)))
            }
            3 -> return (delegate as StringValueConverter).convertToStr(any)
            4 -> return (delegate as ObjectValueConverter).convertToStr(any)
            else -> {
                // Walks up the parameterized hierarchy, binding each type variable to its concrete argument.
                var type: Type? = delegate as Type
                val map = HashMap<Any?, Any?>()
                while (type != null) {
                    // When d_2.Q gives null, the walk stops. Each pass then continues from the raw
                    // class of the current step.
                    val parameterizedType: ParameterizedType = d_2.Q(type)
                        ?: break
                    val actualTypeArguments =
                        parameterizedType.actualTypeArguments
                    val rawType = parameterizedType.rawType as Class<*>
                    type = rawType
                    val typeParameters =
                        rawType.typeParameters
                    // Parameters and arguments pair up by position. For example, Map<String, V>
                    // stores K mapped to String, and V is skipped because it is still a type
                    // variable.
                    for (i in typeParameters.indices) {
                        val actualTypeArgument = actualTypeArguments[i]
                        if (actualTypeArgument !is TypeVariable<*>) {
                            map[typeParameters[i]] = actualTypeArgument
                        }
                    }
                }
                return map
            }
        }
    }
}
