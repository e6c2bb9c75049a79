package be.ralleria.sbbk;

import android.app.Activity;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * Wraps a Jackson ObjectMapper for one target type; the activity is only used as the owner of the
 * error dialog.
 */
public class JsonMapper<T> {

    private Activity activity = null;

    public JsonMapper (Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads a byte array containing JSON into a T object. If there is an exception, the error dialog will be shown.
     */
    public T read (byte[] data, Class<T> valueType) {
        // Any failure, including malformed JSON, yields null after the dialog; callers must check
        // for null.
        try {
            return readNoError(data,valueType);
        }
        catch (Throwable t) {
            DialogGenerator.showDialog(R.string.vblError, R.string.error, R.drawable.error, activity, true);
            return null;
        }
    }

    /**
     * Reads a byte array containing JSON
     * @throws Throwable
     */
    public T readNoError (byte[] data, Class<T> valueType) throws Throwable {
        // A new mapper per call, so no configuration is shared between reads.
        ObjectMapper objectMapper = new ObjectMapper();
        // Fields in the JSON that the bean lacks are ignored instead of failing the whole read.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.registerModule(new SimpleModule());
        return objectMapper.readValue(data, valueType);
    }

    /**
     * Writes an object to a JSON string. An error will be shown if there is an exception.
     */
    public String write (T object) {
        // Same contract as read: on any exception the dialog is shown and null is returned.
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.registerModule(new SimpleModule());
            return objectMapper.writeValueAsString(object);
        }
        catch (Throwable t){
            DialogGenerator.showDialog(R.string.vblError, R.string.error, R.drawable.error, activity, true);
            return null;
        }
    }
}
