package be.ralleria.sbbk;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class VblTask {
    /**
     * One client shared by all calls.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        // The standard JVM proxy setting, where given, points all calls at it (such as the VBL stand-in in stubs/).
        if (System.getProperty("http.proxyHost") != null) {
            client.setProxy(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort", 80));
        }
    }

    public static void get(String url, AsyncHttpResponseHandler responseHandler) {
        client.get(url, null, responseHandler);
    }
}
