/*
 * Presents several member scopes as one by querying each one in array order. Variable, function
 * and descriptor lookups concatenate the results of every scope. An empty array gives an empty
 * list, and a single scope is passed through directly. Classifier lookup prefers the first match
 * that is not an expect class. Name sets are unions.
 */
package app.scope

import B3.concat
import L7.DeclarationDescriptor
import L7.ExpectClassDescriptor
import L7.PageConfig
import L7.PropertyDescriptor
import L7.SimpleFunctionDescriptor
import T7.LookupLocation
import j8.Name
import utils.flatMapClassifierNamesOrNull

class CompositeMemberScope(
    private val debugName: String,
    private val scopes: Array<MemberScope>
) : MemberScope {

    /**
     * Folding starts from null and concatenates each scope's result; if it is still null at the
     * end, an empty set is returned.
     */
    override fun getContributedVariables(
        name: Name,
        location: LookupLocation
    ): Collection<PropertyDescriptor> {
        return when (scopes.size) {
            0 -> emptyList()
            // A single scope's collection is returned as is, without copying.
            1 -> scopes[0].getContributedVariables(name, location)
            else -> scopes.fold(null as Collection<PropertyDescriptor>?) { descriptors, scope ->
                descriptors.concat(scope.getContributedVariables(name, location))
            } ?: emptySet()
        }
    }

    /**
     * Same merging as for variables, written as a loop instead of a fold.
     */
    override fun getContributedFunctions(
        name: Name,
        location: LookupLocation
    ): Collection<SimpleFunctionDescriptor> {
        return when (scopes.size) {
            0 -> emptyList()
            1 -> scopes[0].getContributedFunctions(name, location)
            else -> {
                var result: Collection<SimpleFunctionDescriptor>? = null
                for (scope in scopes) {
                    result = result.concat(scope.getContributedFunctions(name, location))
                }
                return result ?: emptySet()
            }
        }
    }

    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean
    ): Collection<DeclarationDescriptor> {
        return when (scopes.size) {
            0 -> emptyList()
            1 -> scopes[0].getContributedDescriptors(kindFilter, nameFilter)
            else -> {
                scopes.fold(null as Collection<DeclarationDescriptor>?) { descriptors, scope ->
                    descriptors.concat(scope.getContributedDescriptors(kindFilter, nameFilter))
                } ?: emptySet()
            }
        }
    }

    /**
     * Returns the first descriptor that is not an expect class. An expect class is returned only
     * when no scope has any other match, and then the earliest one found is returned.
     */
    override fun getContributedClassifier(name: Name, location: LookupLocation): PageConfig? {
        var first: PageConfig? = null
        for (scope in scopes) {
            val descriptor = scope.getContributedClassifier(name, location)
            if (descriptor != null) {
                if (descriptor !is ExpectClassDescriptor || !descriptor.isExpect) {
                    return descriptor
                } else if (first == null) {
                    first = descriptor
                }
            }
        }
        return first
    }

    /**
     * Collecting into a set removes names that several scopes share.
     */
    override fun getFunctionNames(): Set<Name> =
        scopes.flatMapTo(mutableSetOf()) { it.getFunctionNames() }

    override fun getVariableNames(): Set<Name> =
        scopes.flatMapTo(mutableSetOf()) { it.getVariableNames() }

    /**
     * May be null when flatMapClassifierNamesOrNull cannot produce a name set.
     */
    override fun getClassifierNames(): Set<Name>? =
        scopes.asList().flatMapClassifierNamesOrNull()

    override fun toString(): String = debugName
}
