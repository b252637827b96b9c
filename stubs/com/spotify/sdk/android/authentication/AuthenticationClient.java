// Stand-in for the Spotify sign-in SDK type (not served by any registry): openLoginActivity
// starts the stand-in sign-in (LoginActivity) for a result under the app's request code, and
// getResponse reads the result the app gets back in onActivityResult. The activity must be in
// the app's manifest, as the SDK's own manifest declares it.
package com.spotify.sdk.android.authentication;

import android.app.Activity;
import android.content.Intent;

public class AuthenticationClient {

    public static void openLoginActivity(Activity contextActivity, int requestCode, AuthenticationRequest request) {
        Intent intent = new Intent(contextActivity, LoginActivity.class);
        intent.putExtra(LoginActivity.CLIENT_ID, request.clientId);
        intent.putExtra(LoginActivity.RESPONSE_TYPE, request.responseType != null ? request.responseType.name() : null);
        intent.putExtra(LoginActivity.REDIRECT_URI, request.redirectUri);
        contextActivity.startActivityForResult(intent, requestCode);
    }

    // A cancelled sign-in (or one without data) is an EMPTY response.
    public static AuthenticationResponse getResponse(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null || !intent.hasExtra(LoginActivity.RESPONSE_TYPE)) {
            return new AuthenticationResponse(AuthenticationResponse.Type.EMPTY, null);
        }
        return new AuthenticationResponse(
                AuthenticationResponse.Type.valueOf(intent.getStringExtra(LoginActivity.RESPONSE_TYPE)),
                intent.getStringExtra(LoginActivity.CODE));
    }
}
