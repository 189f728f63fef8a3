package app.async;

import java.io.IOException;
import java.util.Map;

/**
 * Listener for HTTP response events.
 */
public interface ResponseCallback {
    /**
     * @param url         The URL that was fetched
     * @param status      HTTP status code
     * @param exception   {@link IOException} describing transport error
     * @param body        Raw response body bytes
     * @param headers     Response headers
     */
    void onResult(String url,
                    int status,
                    IOException exception,
                    byte[] body,
                    Map headers);
}
