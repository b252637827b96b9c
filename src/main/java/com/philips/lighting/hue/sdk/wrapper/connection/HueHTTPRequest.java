/*
 * Holds the URL, method and body of an HTTP request as a SessionObject, with cancellation
 * implemented in native code.
 */
package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.SessionObject;

/**
 * HTTP request.
 * 
 */
public class HueHTTPRequest extends SessionObject {
    
    private byte[] body;
    private String method;
    private String url;
    
    /**
     * The private constructors, one passing a session uid to SessionObject, leave url, method and
     * body null.
     */
    private HueHTTPRequest() {
        super();
    }
    
    private HueHTTPRequest(long sessionUid) {
        super(sessionUid);
    }
    
    public HueHTTPRequest(String url, String method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }
    
    public native void cancel();
    
    /**
     * Does nothing here, since the fields are set only in the public constructor.
     */
    @Override
    public void syncNative() {
    }
    
    /**
     * Returns the stored array itself, so a caller changing it changes this request's body.
     */
    public byte[] getBody() {
        return body;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }
}
