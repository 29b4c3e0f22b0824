/*
 * Packs many parameterless callbacks into one class. The caller fixes target and kind at
 * construction, and each invoke dispatches on kind and casts target. Depending on the branch, the
 * result is a paging source, a ViewModelStore, a ViewModelStoreOwner, Unit, or the target itself.
 */
package builtins.support

import app.viewmodel.FollowListViewModel

import app.paging.FollowerPagingSource
import app.paging.FriendListPagingSource

import app.nav.BaseDeepLinkFragment

import app.ui.register.FragmentViewModelSource
import app.ui.register.ActivityViewModelSource
import app.ui.register.SignInMenuViewModelStoreSupplier
import app.ui.register.ReferralCodeLazyProvider
import app.ui.register.RegisterPhoneVerifyStoreProvider

import phonenumber.navigation.PhoneNumberFlowSelectionProvider
import verificationsuccess.FragmentProvider
import verificationsuccess.SuccessfulViewModel
import verificationsuccess.VerificationSuccessfulScreenAction
import app.phone.verification.FragmentArgumentsProvider
import app.phonenumber.PhoneNumberFragmentLambda
import phonenumber.UpdatePhoneNumberBundleLambda

import com.obvadex.ui.user.UpdatePasswordFragment

import app.wallet.nav.WalletCouponLambda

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
) : Lambda<Any?>(0), () -> Any? {

    /**
     * The kind picks the body and the target must have the type that body casts to, or a
     * ClassCastException is thrown. Any other kind falls through to the last branch.
     */
    override fun invoke(): Any? {
        return when(kind) {
            1 -> {
                target as FollowListViewModel
                // The ordinal of the list type picks the source: ordinal 0 builds a
                // FollowerPagingSource for userId, 1 builds a FriendListPagingSource, and any
                // other ordinal throws NoWhenBranchMatchedException.
                val typeIndex = target.type.ordinal
                val userId = target.userId
                when (typeIndex) {
                    0 -> FollowerPagingSource(userId)
                    1 -> FriendListPagingSource(
                        userId
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Kinds 5, 6, 9, 11 and 15 call their provider and return the store of the owner it
            // yields. A provider result that is not a ViewModelStoreOwner throws
            // ClassCastException.
            5 -> ((target as PhoneNumberFlowSelectionProvider).invoke() as ViewModelStoreOwner).viewModelStore
            6 -> ((target as FragmentProvider).invoke() as ViewModelStoreOwner).viewModelStore
            7 -> {
                (target as SuccessfulViewModel).onAction(VerificationSuccessfulScreenAction.CONTINUE)
                Unit
            }
            9 -> ((target as FragmentArgumentsProvider).invoke() as ViewModelStoreOwner).viewModelStore
            11 -> ((target as PhoneNumberFragmentLambda).invoke() as ViewModelStoreOwner).viewModelStore
            15 -> ((target as UpdatePhoneNumberBundleLambda).invoke() as ViewModelStoreOwner).viewModelStore
            20 -> {
                (target as ReferralCodeLazyProvider).invoke()
                Unit
            }
            21 -> (target as ReferralCodeLazyProvider).invoke() as ViewModelStoreOwner
            22 -> (target as FragmentViewModelSource).invoke() as ViewModelStoreOwner
            23 -> (target as RegisterPhoneVerifyStoreProvider).invoke() as ViewModelStoreOwner
            24 -> (target as ActivityViewModelSource).invoke() as ViewModelStoreOwner
            25 -> (target as SignInMenuViewModelStoreSupplier).invoke() as ViewModelStoreOwner
            // Returns the target unchanged once it is checked to be an UpdatePasswordFragment.
            26 -> (target as UpdatePasswordFragment)
            // Delegates to a nested instance whose own kind must yield an owner. An inner kind 25
            // works, while an inner kind 7 returns Unit and the cast throws.
            27 -> (target as MultiLambda).invoke() as ViewModelStoreOwner
            28 -> (target as WalletCouponLambda).invoke() as ViewModelStoreOwner
            else -> (target as BaseDeepLinkFragment)
        }
    }
}
