/*
 * A suspending callable that runs the owner's checkAppVersion when it is invoked.
 */
package app.viewmodel

class RefreshCoroutine(
    private val owner: FriendViewModel
) {
    suspend operator fun invoke() {
        owner.checkAppVersion()
    }
}
