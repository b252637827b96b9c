// Stand-in for Firebase Functions (com.google.firebase.functions.HttpsCallableResult): the data a
// callable function answered (a HashMap, numbers as Integer/Boolean as the real decoding gives).
package com.google.firebase.functions;

public class HttpsCallableResult {

    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
