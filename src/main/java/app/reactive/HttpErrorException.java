/*
 * Exception of type retrofit2.l built from a single r0_2 response.
 */
package app.reactive;

import retrofit2.l;
import retrofit2.r0_2;

public final class HttpErrorException extends l {
    public HttpErrorException(r0_2<?> response) {
        super(response);
    }
}
