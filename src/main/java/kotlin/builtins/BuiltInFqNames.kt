/*
 * Builds, once per class load, the set of class identifiers for every built-in name group plus the
 * number primitive types.
 */
package kotlin.builtins

import names.ClassIdentifier

abstract class BuiltInFqNames {
    companion object {
        @JvmField
        val BUILT_IN_FQ_NAMES: LinkedHashSet<ClassIdentifier>

        init {
            val numberTypes = PrimitiveKind.NUMBER_TYPES.map { BuiltInNames.BUILT_INS_PACKAGE.child(it.typeName) }
            val withPrimary = NameGroup.PRIMARY.names() + numberTypes
            val withSecondary = NameGroup.SECONDARY.names() + withPrimary
            val allNames = NameGroup.TERTIARY.names() + withSecondary
            // Order follows the concatenation: tertiary, then secondary, then primary, then number
            // types. The LinkedHashSet keeps that first-seen order and drops duplicates.
            BUILT_IN_FQ_NAMES = allNames.mapTo(LinkedHashSet()) { ClassIdentifier(it.parent(), it.raw.shortName()) }
        }
    }
}
