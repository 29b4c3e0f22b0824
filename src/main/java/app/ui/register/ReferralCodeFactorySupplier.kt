/*
 * Returns the host activity's default view model factory, and requireActivity throws if the
 * fragment is detached.
 */
package app.ui.register

import com.obvadex.ui.user.ReferralCodeFragment

class ReferralCodeFactorySupplier(private val fragment: ReferralCodeFragment) : () -> Any {

    override operator fun invoke(): Any {
        return this.fragment.requireActivity().defaultViewModelProviderFactory;
    }
}
