package builtins.support

import serialization.objects.UnitDescriptorOwner

import app.viewmodel.FollowListViewModel

import app.paging.FollowerPagingSource
import app.paging.FriendListPagingSource

import app.scope.MemberScope

import app.nav.BaseDeepLinkFragment

import app.ui.register.FragmentViewModelSource
import app.ui.register.ActivityViewModelSource
import app.ui.register.SignInMenuViewModelStoreSupplier
import app.ui.register.ReferralCodeLazyProvider
import app.ui.register.RegisterPhoneVerifyStoreProvider

import phonenumber.navigation.PhoneNumberFlowSelectionProvider
import verificationsuccess.FragmentProvider
import app.ui.success.SuccessfulAction
import verificationsuccess.SuccessfulViewModel
import app.phone.verification.FragmentArgumentsProvider
import app.phonenumber.PhoneNumberFragmentLambda
import app.ui.store.ViewModelStoreLambda
import phonenumber.UpdatePhoneNumberBundleLambda

import com.obvadex.ui.user.UpdatePasswordFragment

import app.telemetry.OneArgFunction
import app.telemetry.ZeroArgFunction

import app.wallet.nav.WalletCouponLambda

import app.parcel.SubmitAnswersTask

import app.cache.CacheKey
import app.cache.ClassId

import annotations.BuiltInAnnotationDescriptor

import annotationmapping.AnnotationArgumentMapper
import annotationmapping.AnnotationParameterNames
import annotationmapping.RetentionAnnotationDescriptor
import annotationmapping.TargetAnnotationDescriptor

import builders.DescriptorBuilderLambda

import builtins.BuiltInNames

import components.ResolverComponents

import constants.EnumValue

import descriptors.LazyScopeHolder

import di.InjectionParameters

import lazyjava.PackageScopeHolder

import nullability.CoroutineResultMapper

import reflection.ArrayArgumentRef
import reflection.KotlinClassRef

import refinement.DefaultTypeRefiner

import serialization.builders.DescriptorFactory
import serialization.descriptors.ContextualDescriptor
import serialization.descriptors.Descriptor
import serialization.descriptors.DescriptorImpl
import serialization.descriptors.PolymorphicKinds
import serialization.descriptors.StructureKinds
import serialization.polymorphic.PolymorphicBuilder
import playback.StreamUtils

import utils.ListUtils

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda

/**
 * Several zero-argument function bodies in one class; [kind] selects the body and
 * [target] is the value it works on.
 */
class MultiLambda(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(0), ZeroArgFunction {

    /**
     * The kind picks the body and the target must have the type that body casts to, or a
     * ClassCastException is thrown. Any kind above 28 falls through to the last branch.
     */
    override fun invoke(): Any? {
        return when(kind) {
            0 -> {
                val owner = target as CustomEventField
                val computation = owner.settingsComputation
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val settings = computation.invoke() as BuiltInsSettings
                // The computation runs once and is then dropped, so a second call hits the
                // AssertionError above. If it throws, the field is never cleared and a retry runs
                // it again.
                owner.settingsComputation = null
                settings
            }
            1 -> {
                target as FollowListViewModel
                val typeIndex = target.followListType.ordinal
                val userId = target.userId
                // Ordinal 0 gives followers and 1 gives friends. A new follow-list type with a
                // higher ordinal throws until a branch is added here.
                when (typeIndex) {
                    0 -> FollowerPagingSource(userId)
                    1 -> FriendListPagingSource(
                        userId
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // The scope is built for the default refiner, and the factory's result must be a
            // MemberScope.
            2 -> ((target as LazyScopeHolder).scopeFactory as OneArgFunction).invoke(DefaultTypeRefiner) as MemberScope
            3 -> (target as BuiltInAnnotationDescriptor).let { it.builtIns.classByFqName(it.fqName).defaultType() }
            4 -> (target as SubmitAnswersTask).lazyItems.value as List<*>
            5 -> (target as PhoneNumberFlowSelectionProvider).owner.viewModelStore
            6 -> (target as FragmentProvider).owner.viewModelStore
            7 -> {
                (target as SuccessfulViewModel).onAction(SuccessfulAction)
                Unit
            }
            8 -> "| put parameters on stack ${target as InjectionParameters} "
            9 -> (target as FragmentArgumentsProvider).owner.viewModelStore
            10 -> {
                (target as CoroutineResultMapper).run {
                    // Order is fixed: global level first, then the migration level only when set,
                    // then one entry per override. With no migration and one override keyed k, the
                    // array holds two entries: the global description, then "@k:" plus that
                    // override's description.
                    buildList {
                        add(globalLevel.description)
                        val migration = migrationLevel
                        if (migration != null) add("under-migration:" + migration.description)
                        for ((key, level) in levelOverrides) add("@$key:${level.description}")
                    }.toTypedArray()
                }
            }

            11 -> (target as PhoneNumberFragmentLambda).owner.viewModelStore
            12 -> {
                val argument = (target as RetentionAnnotationDescriptor).argument
                // Only a class-reference argument is mapped; any other argument yields an empty
                // map.
                val enumArgument = if (argument is KotlinClassRef) argument else null
                val retention = enumArgument?.let {
                    // A retention name missing from the map gives null and so an empty map.
                    AnnotationArgumentMapper.retentionNameMap[CacheKey.identifier(it.enumValue.name).asString()]
                }
                val value = retention?.let {
                    EnumValue(ClassId.topLevel(BuiltInNames.annotationRetention), CacheKey.identifier(it.name))
                }
                value?.let { mapOf(AnnotationParameterNames.retentionArgument to it) } ?: emptyMap()
            }
            13 -> {
                val argument = (target as TargetAnnotationDescriptor).argument
                // An array argument maps all its elements, and a single reference is wrapped as a
                // one-element list. Any other argument gives an empty map.
                val value = when (argument) {
                    is ArrayArgumentRef -> AnnotationArgumentMapper.mapTargetArguments(argument.elements())
                    is KotlinClassRef -> AnnotationArgumentMapper.mapTargetArguments(listOf(argument))
                    else -> null
                }
                value?.let { mapOf(AnnotationParameterNames.targetArgument to it) } ?: emptyMap()
            }

            14 -> (target as ViewModelStoreLambda).owner.viewModelStore
            15 -> (target as UpdatePhoneNumberBundleLambda).owner.viewModelStore
            16 -> {
                val builder = target as PolymorphicBuilder
                // Open polymorphic descriptor with no type parameters. It is wrapped below so it
                // is tied to the builder's base class.
                val descriptor = DescriptorFactory.build(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKinds.open,
                    emptyArray<Descriptor>(),
                    DescriptorBuilderLambda(builder, 10)
                )
                ContextualDescriptor(
                    descriptor,
                    builder.baseClass
                )
            }

            17 -> (target as PackageScopeHolder).run {
                // Part classes whose scope comes back null are skipped.
                ListUtils.toCompactList(packageFragment.partClasses.values.mapNotNull { partClass ->
                    (context.components as ResolverComponents).packagePartResolver.createScope(packageFragment, partClass)
                }).toTypedArray<MemberScope>()
            }
            
            // The hash covers both the descriptor and its type parameters.
            18 -> (target as DescriptorImpl).run { StreamUtils.computeHashCode(this, typeParameters) }
            19 -> DescriptorFactory.build(
                "kotlin.Unit",
                StructureKinds.objectKind,
                emptyArray<Descriptor>(),
                DescriptorBuilderLambda(target as UnitDescriptorOwner, 17)
            )

            // Kind 20 runs the provider only for its effect and discards the result. Kind 21 calls
            // the same provider but returns its result.
            20 -> {
                (target as ReferralCodeLazyProvider).invoke()
                Unit
            }
            21 -> (target as ReferralCodeLazyProvider).invoke() as ViewModelStoreOwner
            22 -> (target as FragmentViewModelSource).invoke() as ViewModelStoreOwner
            23 -> (target as RegisterPhoneVerifyStoreProvider).invoke() as ViewModelStoreOwner
            24 -> (target as ActivityViewModelSource).invoke() as ViewModelStoreOwner
            25 -> (target as SignInMenuViewModelStoreSupplier).invoke() as ViewModelStoreOwner
            // The fragment itself serves as the result.
            26 -> (target as UpdatePasswordFragment)
            // Nested instance: its own invoke must yield a ViewModelStoreOwner.
            27 -> (target as MultiLambda).invoke() as ViewModelStoreOwner
            28 -> (target as WalletCouponLambda).invoke() as ViewModelStoreOwner
            else -> (target as BaseDeepLinkFragment)
        }
    }
}
