/*
 * Runs the view model's password check from a suspend context.
 */
package app.viewmodel

class RefreshAccountCoroutine(
    private val viewModel: RegisterPasswordViewModel
) {

    suspend fun run() {
        viewModel.checkPassword()
    }
}
