/*
 * Serializes a value into a JSON request body using one fixed adapter.
 */
package app.json.converter;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.Buffer;

import retrofit2.Converter;

public final class JsonRequestBodyConverter<T>
        implements Converter<T, RequestBody> {
    /**
     * Every body is labelled with this type, whatever the adapter writes.
     */
    public static final MediaType JSON_MEDIA_TYPE
            = MediaType.get("application/json; charset=UTF-8");

    public final JsonAdapter<T> adapter;

    public JsonRequestBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // The whole document is written to an in-memory buffer first, so the body has a known
        // length and any adapter error is thrown here, before a request is built.
        Buffer buffer = new Buffer();
        JsonWriter writer = JsonWriter.of(buffer);
        adapter.toJson(writer, value);
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
