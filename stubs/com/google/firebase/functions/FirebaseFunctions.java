// Stand-in for Firebase Functions (com.google.firebase.functions.FirebaseFunctions): the app's
// callable functions run in this process (CallableFunctions), not on a server. No FirebaseApp
// or project configuration is needed.
package com.google.firebase.functions;

public class FirebaseFunctions {

    private static final FirebaseFunctions instance = new FirebaseFunctions();

    private FirebaseFunctions() {
    }

    public static FirebaseFunctions getInstance() {
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
