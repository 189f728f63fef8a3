/*
 * Holds `ClassId` constants for a fixed list of annotation names, rebuilding each ID from the
 * name's parent and short name.
 */
package app.annotations

import hk.ClassId
import sj.AnnotationNames

internal object AnnotationConstants {
  /**
   * The `LinkedHashSet` keeps the listed order and drops duplicate IDs.
   */
  val annotationSet: Set<ClassId> =
    listOf(
              AnnotationNames.REQUIRES_OPT_IN,
              AnnotationNames.EXPERIMENTAL,
              AnnotationNames.OPT_IN,
              AnnotationNames.DEPRECATED,
              AnnotationNames.DEPRECATED_SINCE_KOTLIN,
              AnnotationNames.SINCE_KOTLIN,
            )
            .mapTo(LinkedHashSet()) { ClassId(it.parent(), it.shortName()) }

  val repeatableAnnotation: ClassId = AnnotationNames.REPEATABLE_ANNOTATION.let { ClassId(it.parent(), it.shortName()) }
}
