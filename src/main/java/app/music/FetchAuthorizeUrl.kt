/*
 * Fetches the authorize URL and stores it in PlaylistLoader.errorState on success; any other
 * result leaves that state untouched.
 */
package app.music

import com.obvadex.core.repository.AuthorizeRepository
import com.obvadex.restful.pojo.result.Result

class FetchAuthorizeUrl {
    suspend operator fun invoke() {
        val result = AuthorizeRepository.fetchAuthorize()
        when (result) {
            is Result.Success -> {
                PlaylistLoader.errorState.value = result.data?.url
            }
            else -> {
            }
        }
    }
}
