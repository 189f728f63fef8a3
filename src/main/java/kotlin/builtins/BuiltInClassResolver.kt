/*
 * Implements a Function1 whose work depends on mode. In mode 0 it resolves a SimpleName to a
 * built-in class in the built-ins package scope. In any other mode it takes a ModuleNode and
 * projects this builtIns' target type through that module's built-ins with invariant variance.
 */
package kotlin.builtins

import app.function.Function1
import descriptors.ClassNode
import descriptors.ModuleNode
import lookup.LookupSource
import modules.PackageViewImpl
import names.SimpleName
import types.TypeVariance

class BuiltInClassResolver(@JvmField val builtIns: BuiltIns, @JvmField val mode: Int) : Function1<Any, Any?>{
    override fun invoke(input: Any): Any {
        return when (mode) {
            0 -> {
                val fq = input as SimpleName
                // Fails with AssertionError when the name is missing from the package scope, or
                // when it resolves to something other than a ClassNode.
                val classifier =
                    (builtIns.module().packageView(BuiltInNames.BUILT_INS_PACKAGE) as PackageViewImpl).scope!!
                        .findClassifier(fq, LookupSource.FROM_BUILTINS)
                        ?: throw AssertionError(
                            "Built-in class ${BuiltInNames.BUILT_INS_PACKAGE.child(fq)} is not found"
                        )
                (classifier as? ClassNode) ?: throw AssertionError("Must be a class descriptor $fq, but was $classifier")
            }

            else -> {
                val module = input as ModuleNode
                val variance = TypeVariance.INVARIANT
                val moduleBuiltIns = module.builtIns()
                // The target type comes from the captured builtIns, while the projection is done
                // by the input module's own built-ins.
                moduleBuiltIns.projectType(builtIns.targetType(), variance)
            }
        }
    }


}
