/*
 * Exposes a Java element's annotations as annotation descriptors, mapping each JavaAnnotation
 * through JavaAnnotationMapper only when it is first needed and caching the result in a memoized
 * function from the storage manager. findAnnotation, iterator and isEmpty each combine the owner's
 * own annotations with a separately mapped DEPRECATED entry.
 */
package mirotia

import annotations.AnnotationDescriptor
import annotations.Annotations
import builtins.StandardNames
import javaelements.JavaAnnotationOwner
import javamapping.JavaAnnotationMapper
import javastructure.JavaAnnotation
import names.FqName
import resolvecontext.LazyJavaResolverContext

class LazyJavaAnnotations(val context: LazyJavaResolverContext, val annotationOwner: JavaAnnotationOwner, val fromJava: Boolean) : Annotations {
    /**
     * Keyed by JavaAnnotation instance, so each annotation is mapped once; a null mapping is
     * cached too, and iterator drops such nulls.
     */
    val annotationsByFqName = context.components.storageManager.createMemoizedFunctionWithNullableValues { annotation: JavaAnnotation ->
        JavaAnnotationMapper.mapJavaAnnotation(annotation, context, fromJava)
    }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        val annotation = annotationOwner.findAnnotation(fqName)
        // The elvis covers both a missing annotation and one that maps to null; either way the
        // mapper's fallback lookup decides.
        return annotation?.let { annotationsByFqName(it) } ?: JavaAnnotationMapper.findMappedJavaAnnotation(fqName, annotationOwner, context)
    }

    /**
     * The sequence is lazy, so annotations are mapped only as the iterator reaches them, and nulls
     * from either source are filtered out.
     */
    override fun iterator(): Iterator<AnnotationDescriptor> {
        // The mapped annotation for StandardNames.DEPRECATED is appended after the owner's own annotations.
        return (annotationOwner.getAnnotations().asSequence().map(annotationsByFqName) +
                JavaAnnotationMapper.findMappedJavaAnnotation(
                    StandardNames.DEPRECATED,
                    annotationOwner,
                    context
                )
                ).filterNotNull().iterator()
    }

    /**
     * The owner's own annotations are counted, and so is the mapped DEPRECATED entry that iterator
     * may add.
     */
    override fun isEmpty(): Boolean =
        annotationOwner.getAnnotations().isEmpty() &&
                JavaAnnotationMapper.findMappedJavaAnnotation(StandardNames.DEPRECATED, annotationOwner, context) == null
}
