// Stand-in for the app's backend callable functions (the server side of Firebase Functions),
// run in this process by HttpsCallableReference.call:
//   getToken({code})                -> {accessToken, refreshToken, expiresIn}
//       exchanges an authorisation code once (a code used again, or none, fails); the refresh
//       token is computed from the code, the access token from the refresh token, the time of
//       issue and a counter.
//   refreshToken({refreshToken})    -> {accessToken, expiresIn}
//       for a refresh token getToken issued in this process; any other fails (invalid_grant).
//   verifyPurchase({token, sku})    -> {verified: false}, always: no purchase is ever verified.
// Any other name fails (not found). expiresIn is in seconds, an Integer; setting (Java system
// property) standin.spotify.token.expiresin, default 3600.
package com.google.firebase.functions;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class CallableFunctions {

    private static final Set<String> usedCodes = ConcurrentHashMap.newKeySet();
    private static final Set<String> issuedRefreshTokens = ConcurrentHashMap.newKeySet();
    private static final AtomicLong issued = new AtomicLong();

    private CallableFunctions() {
    }

    static Object run(String name, Object data) {
        Map<?, ?> args = (Map<?, ?>) data;
        switch (name) {
            case "getToken":
                return getToken((String) args.get("code"));
            case "refreshToken":
                return refreshToken((String) args.get("refreshToken"));
            case "verifyPurchase":
                HashMap<String, Object> verification = new HashMap<>();
                verification.put("verified", false);
                return verification;
            default:
                throw new IllegalArgumentException("not found: no callable function named " + name);
        }
    }

    private static HashMap<String, Object> getToken(String code) {
        if (code == null || code.isEmpty()) {
            throw new IllegalArgumentException("invalid_request: no authorisation code");
        }
        if (!usedCodes.add(code)) {
            throw new IllegalArgumentException("invalid_grant: authorisation code already used");
        }
        String refreshToken = "AQ" + hash("refresh|" + code);
        issuedRefreshTokens.add(refreshToken);
        HashMap<String, Object> tokens = new HashMap<>();
        tokens.put("accessToken", accessToken(refreshToken));
        tokens.put("refreshToken", refreshToken);
        tokens.put("expiresIn", expiresIn());
        return tokens;
    }

    private static HashMap<String, Object> refreshToken(String refreshToken) {
        if (refreshToken == null || !issuedRefreshTokens.contains(refreshToken)) {
            throw new IllegalArgumentException("invalid_grant: invalid refresh token");
        }
        HashMap<String, Object> tokens = new HashMap<>();
        tokens.put("accessToken", accessToken(refreshToken));
        tokens.put("expiresIn", expiresIn());
        return tokens;
    }

    private static String accessToken(String refreshToken) {
        return "BQ" + hash(refreshToken + "|" + System.currentTimeMillis() + "|" + issued.incrementAndGet());
    }

    private static Integer expiresIn() {
        return Integer.valueOf(System.getProperty("standin.spotify.token.expiresin", "3600"));
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
