/*
 * Packs twenty-one small reflection and descriptor functions into one function class; each shared
 * constant in the companion carries the kind that selects its branch. Callers pass a constant
 * wherever an (Any?) -> Any? is expected. invoke casts the argument to the type that branch needs
 * and returns a wrapper, type, list, name or rendered string. An argument of the wrong type fails
 * with ClassCastException, and kinds outside 0 to 19 fall through to the class-descriptor lookup.
 */
package app.reflect

import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor
import entries.PropertyEntry
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.TypeVariable
import java.util.concurrent.ConcurrentHashMap
import names.Name
import naming.NameRenderer
import reflectutil.ClassDescriptors
import render.DescriptorRenderer
import types.TypeFactory

class TypeFunctions(@JvmField val kind: Int) : (Any?) -> Any? {
    companion object {
        @JvmField
        val ARRAY_CLASS_TYPE = TypeFunctions(0)

        @JvmField
        val CLASS_TYPE = TypeFunctions(1)

        @JvmField
        val LIST_CLASS_TYPE = TypeFunctions(2)

        @JvmField
        val LIST_CLASS_TYPE_NULLABLE = TypeFunctions(3)

        @JvmField
        val CONCURRENT_MAP_TYPE = TypeFunctions(4)

        @JvmField
        val TYPE_VARIABLE_BOUND = TypeFunctions(5)

        @JvmField
        val DECLARING_CLASS = TypeFunctions(6)

        @JvmField
        val CLASS_TYPE_PARAMETERS = TypeFunctions(7)

        @JvmField
        val PARAMETERIZED_OWNER = TypeFunctions(8)

        @JvmField
        val PARAMETERIZED_ARGUMENTS = TypeFunctions(9)

        @JvmField
        val PROPERTY_TYPE = TypeFunctions(10)

        @JvmField
        val PROPERTY_NAME = TypeFunctions(11)

        @JvmField
        val METHOD_RETURN_CLASS = TypeFunctions(12)

        @JvmField
        val CLASS_CLASS = TypeFunctions(13)

        @JvmField
        val DESCRIPTOR_SIGNATURE = TypeFunctions(14)

        @JvmField
        val DESCRIPTOR_SIGNATURE_VALUE = TypeFunctions(15)

        @JvmField
        val PARAMETER_DESCRIPTION = TypeFunctions(16)

        @JvmField
        val PARAMETER_TYPE_NAME = TypeFunctions(17)

        @JvmField
        val PARAMETER_TYPE_NAME_ALT = TypeFunctions(18)

        @JvmField
        val DESCRIPTOR_NAME = TypeFunctions(19)

        @JvmField
        val DEFAULT_CLASS = TypeFunctions(20)
    }

    override fun invoke(value0: Any?): Any? = when(kind) {
        0 -> ReflectedClass(value0 as Class<*>)
        1 -> ReflectedPackage(value0 as Class<*>)
        // Kinds 2 and 3 build the same type from the cached class, with no arguments and no
        // annotations, differing only in the nullability flag (false, then true).
        2 -> TypeFactory.createType(Caches.getOrCreateClass(value0 as Class<*>), emptyList(), false, emptyList())
        3 -> TypeFactory.createType(Caches.getOrCreateClass(value0 as Class<*>), emptyList(), true, emptyList())
        4 -> {
            // The argument is only checked by the cast and then ignored; every call returns a new
            // empty map.
            value0 as Class<*>
            ConcurrentHashMap<Any, Any>()
        }
        // Yields the first bound only when it is itself a type variable. For example, U in <U
        // extends T> gives T, while a plain <T>, whose bound is Object, gives null.
        5 -> (value0 as TypeVariable<*>).bounds.firstOrNull() as? TypeVariable<*>
        6 ->{
            val `class` = value0 as Class<*>
            // Only inner, non-static classes yield their enclosing class; static nested and
            // top-level classes yield null.
            `class`.takeIf { !Modifier.isStatic(it.modifiers) }?.declaringClass
        }
        7 -> (value0 as Class<*>).typeParameters.asList()
        // Yields the owner only when it is parameterized too, as Outer<String> for
        // Outer<String>.Inner<Integer>; a raw or absent owner gives null.
        8 -> (value0 as ParameterizedType).ownerType as? ParameterizedType
        9 -> (value0 as ParameterizedType).actualTypeArguments.toList() as Iterable<*>
        10 -> (value0 as PropertyEntry).type
        11 -> (value0 as PropertyEntry).name
        12 -> ClassDescriptors.descriptorOf((value0 as Method).returnType)
        13 -> ClassDescriptors.descriptorOf(value0 as Class<*>)
        // Kinds 14 and 15 join a descriptor's debug rendering and its mapped signature string with
        // " | ".
        14 -> "${DescriptorRenderer.debugText.render(value0 as FunctionDescriptor)} | ${SignatureMapper.mapSignature(value0).asString()}"
        15 -> "${DescriptorRenderer.debugText.render(value0 as PropertyDescriptor)} | ${SignatureMapper.mapPropertySignature(value0).asString()}"
        16 -> {
            // A parameter without a name prints as an underscore, for example "_: Int", with the
            // type shown through its toString.
            val parameter = (value0 as ReflectedParameter) as ReflectedParameterImpl
            "${parameter.name ?: "_"}: ${parameter.type}"
        }
        // Kinds 17 and 18 give the same result, both rendering the parameter type with false as
        // the second argument.
        17 -> TypeNames.render(((value0 as ReflectedParameter) as ReflectedParameterImpl).type, false)
        18 -> TypeNames.render(((value0 as ReflectedParameter) as ReflectedParameterImpl).type, false)
        19 -> NameRenderer.render(value0 as Name)
        else -> ClassDescriptors.descriptorOf(value0 as Class<*>)
    }
}
