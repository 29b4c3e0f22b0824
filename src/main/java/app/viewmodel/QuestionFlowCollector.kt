/*
 * Collects friendManager.userSession.stateFlow into a UiEventHandler with case 1, suspending for
 * as long as it collects.
 */
package app.viewmodel

class QuestionFlowCollector(
    private val owner: FriendViewModel
) {
    suspend operator fun invoke() {
        owner.friendManager.userSession.stateFlow.collect(UiEventHandler(owner, 1))
    }
}
