/*
 * Describes a package fragment for a module and qualified name. Its member scope is the shared
 * empty scope for every kind.
 */
package builtins.support

import app.parcel.ClassDescriptorRef

import app.cache.QualifiedName

import app.scope.MemberScope
import app.scope.MemberScopes

import descriptors.ModuleDescriptor

class BuiltInPackageFragment(
    module: ModuleDescriptor,
    fqName: QualifiedName,
    val kind: Int,
) : ClassDescriptorRef(module, fqName) {

    override val memberScope: MemberScope
        get() = when (kind) {
            0 -> MemberScopes.EMPTY
            else -> MemberScopes.EMPTY
        }
}
