// A stand-in for Facebook's login (the Facebook app or its login page), which can't be had here: it answers the
// login activity that the Facebook SDK starts with the result Facebook sends back once a user has signed in there.
package stubs.facebook;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

import java.util.Date;

public final class FacebookLogin {

    private FacebookLogin() {}

    /**
     * The result of the login activity started with loginIntent (the SDK's FacebookActivity) when the user signs in
     * on Facebook as userId and grants what the app asked for: an access token for the app's Facebook app id.
     */
    public static Intent signIn(Intent loginIntent, String userId, String token) {
        Bundle extras = loginIntent.getBundleExtra(LoginFragment.REQUEST_KEY);
        if (extras == null) throw new IllegalArgumentException("not a Facebook login: " + loginIntent);
        extras.setClassLoader(LoginClient.Request.class.getClassLoader());
        LoginClient.Request request = extras.getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken accessToken = new AccessToken(token, request.getApplicationId(), userId, request.getPermissions(),
                null, null, AccessTokenSource.WEB_VIEW, null, new Date(), null);
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken));
    }
}
