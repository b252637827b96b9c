/*
 * Pairs an HTTP status code with a body held as bytes; String bodies pass through NativeTools on
 * the way in and out, and equality and hashing both use the byte contents and the status code.
 */
package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.utilities.NativeTools;

import java.util.Arrays;

/**
 * HTTP response.
 * 
 */
public class HueHTTPResponse {
    private int    statusCode;
    
    private byte[] body;
    
    public HueHTTPResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }
    
    /**
     * Routes through setBody so both constructors end with a byte array.
     */
    public HueHTTPResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        setBody(body);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        
        if (obj == null) {
            return false;
        }
        
        if (getClass() != obj.getClass()) {
            return false;
        }
        
        HueHTTPResponse other = (HueHTTPResponse) obj;
        // Arrays.equals compares contents, so bodies in separate arrays with equal bytes match, as
        // do two null bodies.
        if (!Arrays.equals(this.body, other.body)) {
            return false;
        }
        
        if (this.statusCode != other.statusCode) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Decodes the stored bytes with NativeTools on each call rather than caching a String.
     */
    public String getBody() {
        return NativeTools.BytesToString(body);
    }
    
    public int getStatusCode() {
        return statusCode;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same fields as equals so equal responses hash alike; a null body hashes to 0,
        // so status 200 gives 31*(31*1+0)+200 = 1161.
        result = (prime * result) + Arrays.hashCode(this.body);
        result = (prime * result) + this.statusCode;
        return result;
    }
    
    public void setBody(String body) {
        this.body = NativeTools.StringToBytes(body);
    }
    
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
