/*
 * Supplies lazy Java package fragments for any package name, all built on one resolver context
 * created here. Every query method goes through getPackageFragment, which hands a ServiceKey to a
 * StorageCache; the key's lambda builds a LazyJavaPackageFragment only when the cache invokes it.
 * isEmpty reports false for every name.
 */
package mirotia

import descriptors.PackageFragment
import descriptors.PackageFragmentProvider
import javastructure.JavaPackage
import lazydescriptors.LazyJavaPackageFragment
import names.FqName
import names.Name
import resolvecontext.LazyJavaResolverContext
import storage.KeyComputation
import app.service.ServiceKey
import storage.StorageCache
import utils.addIfNotNull
import java.util.concurrent.ConcurrentHashMap

class LazyJavaPackageFragmentProvider(components: JavaResolverComponents) : PackageFragmentProvider {
    /**
     * The empty NullTypeParameterResolver resolves every type parameter to null, and lazyOf(null)
     * is an already initialized lazy holding null.
     */
    val context = LazyJavaResolverContext(
        components,
        NullTypeParameterResolver.emptyInstance,
        lazyOf(null)
    )

    /**
     * Backing map arguments: initial capacity 3, load factor 1.0, concurrency level 2.
     */
    val packageFragmentCache: StorageCache =
        StorageCache(components.storageManager, ConcurrentHashMap<Any, Any>(3, 1.0f, 2), KeyComputation(), 0)

    override fun isEmpty(fqName: FqName): Boolean {
        return false
    }

    fun getPackageFragment(fqName: FqName): LazyJavaPackageFragment {
        // A new JavaPackage is built on every call, even when the cache already holds a fragment
        // for fqName.
        val lazyJavaPackage = JavaPackage(fqName)
        val key = ServiceKey(fqName) { LazyJavaPackageFragment(context, lazyJavaPackage) }
        // The non-null assertion throws if the cache yields null for this key.
        return packageFragmentCache.invoke(key)!!
    }

    override fun getPackageFragments(fqName: FqName): List<PackageFragment> =
        listOf(getPackageFragment(fqName))

    override fun getSubPackagesOf(
        fqName: FqName,
        nameFilter: Function1<Name, Boolean>
    ): Collection<FqName> =
        getPackageFragment(fqName).subPackages.invoke().orEmpty()

    override fun collectPackageFragments(fqName: FqName, packageFragments: ArrayList<PackageFragment>) {
        packageFragments.addIfNotNull(getPackageFragment(fqName))
    }

    override fun toString(): String = "LazyJavaPackageFragmentProvider of module ${context.components.module}"
}
