package jalvoFen;

import java.net.URL;

import org.jetbrains.annotations.NotNull;

/**
 * Where and as whom to sign in. host must end with "/", since the controllers append their paths to
 * its string form.
 */
public class SakaiCredential {
    @NotNull
    public final URL host;

    /**
     * The login name.
     */
    @NotNull
    public final String id;

    @NotNull
    public final String password;

    public SakaiCredential(@NotNull final URL host, @NotNull final String id, @NotNull final String password) {
        this.host = host;
        this.id = id;
        this.password = password;
    }
}
