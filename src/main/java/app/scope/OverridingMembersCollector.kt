/*
 * Overriding strategy that binds each reported fake override and appends it to a list the caller
 * owns. It throws on any conflict, naming the owner's debugName.
 */
package app.scope

import L7.CallableMemberDescriptor
import m8.OverridingStrategy
import m8.OverridingUtil

class OverridingMembersCollector(
    private val fakeOverrides: ArrayList<CallableMemberDescriptor>,
    private val owner: ScopeOwner
) : OverridingStrategy() {

    override fun addFakeOverride(fakeOverride: CallableMemberDescriptor) {
        // Binds the override with null before storing it, so the list holds only bound overrides.
        OverridingUtil.bindFakeOverride(fakeOverride, null)
        fakeOverrides.add(fakeOverride)
    }

    override fun reportConflict(
        conflictingFakeOverride: CallableMemberDescriptor,
        fromCurrent: CallableMemberDescriptor
    ) {
        // error throws an IllegalStateException, which stops the whole override computation.
        error("Conflict in scope of ${owner.debugName}: $conflictingFakeOverride vs $fromCurrent")
    }

}
