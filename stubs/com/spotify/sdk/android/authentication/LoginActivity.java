// Stand-in for the Spotify sign-in SDK's login screen (not served by any registry): the user
// signs in and accepts at once. It finishes with RESULT_OK and the answer to the request:
// - CODE with a fresh authorisation code (random, URL-safe) when the app asked for a code;
// - ERROR "unsupported_response_type" for any other response type, "invalid_client" without a
//   client id or redirect uri;
// - ERROR "access_denied" when the setting (Java system property) standin.spotify.login=error.
// The error name rides in the result as the SDK's redirect would carry it.
package com.spotify.sdk.android.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.security.SecureRandom;
import java.util.Base64;

public class LoginActivity extends Activity {

    static final String CLIENT_ID = "standin.spotify.login.client_id";
    static final String RESPONSE_TYPE = "standin.spotify.login.response_type";
    static final String REDIRECT_URI = "standin.spotify.login.redirect_uri";
    static final String CODE = "standin.spotify.login.code";
    static final String ERROR = "standin.spotify.login.error";

    private static final SecureRandom random = new SecureRandom();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent answer = new Intent();
        if ("error".equals(System.getProperty("standin.spotify.login"))) {
            answer.putExtra(RESPONSE_TYPE, AuthenticationResponse.Type.ERROR.name());
            answer.putExtra(ERROR, "access_denied");
        } else if (request.getStringExtra(CLIENT_ID) == null || request.getStringExtra(REDIRECT_URI) == null) {
            answer.putExtra(RESPONSE_TYPE, AuthenticationResponse.Type.ERROR.name());
            answer.putExtra(ERROR, "invalid_client");
        } else if (!AuthenticationResponse.Type.CODE.name().equals(request.getStringExtra(RESPONSE_TYPE))) {
            answer.putExtra(RESPONSE_TYPE, AuthenticationResponse.Type.ERROR.name());
            answer.putExtra(ERROR, "unsupported_response_type");
        } else {
            byte[] bytes = new byte[96];
            random.nextBytes(bytes);
            answer.putExtra(RESPONSE_TYPE, AuthenticationResponse.Type.CODE.name());
            answer.putExtra(CODE, "AQ" + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes));
        }
        setResult(RESULT_OK, answer);
        finish();
    }
}
