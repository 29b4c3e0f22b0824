/*
 * Static helper that reads the stored tokens through SharedPreferencesManager, then asks the
 * repositories to delete the push token and to revoke the refresh and access tokens.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.obvadex.core.repository.AuthRepository;
import com.obvadex.core.repository.DeviceRepository;
import com.obvadex.core.util.manager.SharedPreferencesManager;

public final class LogoutViewModel extends ViewModel {
    public static void revokeTokens(Context context) {
        SharedPreferencesManager util =
                SharedPreferencesManager.INSTANCE;

        String pushToken =
                util.getPushToken(context);

        // The push-token deletion is skipped when no token is stored or it is empty, and both
        // revocations below run either way.
        if (pushToken != null && pushToken.length() > 0) {
            DeviceRepository repo =
                    DeviceRepository.INSTANCE;

            repo.deletePushToken(pushToken);
        }

        AuthRepository auth =
                AuthRepository.INSTANCE;

        // The refresh token is revoked before the access token, and the second argument names the
        // token type.
        auth.revokeToken(
                util.getRefreshToken(context),
                "refresh_token"
        );

        auth.revokeToken(
                util.getAccessToken(context),
                "access_token"
        );
    }
}
