package exceptions;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * The server answered with a status outside 2xx; code holds that status.
 */
public class HttpCodeException extends IOException {
    public final int code;

    public HttpCodeException(final int code, @NotNull final String message) {
        super("HTTP " + code + ": " + message);
        this.code = code;
    }
}
