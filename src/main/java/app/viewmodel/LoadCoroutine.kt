/*
 * A suspending callable that refreshes the owner's profileManager when it is invoked.
 */
package app.viewmodel

class LoadCoroutine(
    private val owner: FriendViewModel
) {
    suspend operator fun invoke() {
        owner.profileManager.refresh()
    }
}
