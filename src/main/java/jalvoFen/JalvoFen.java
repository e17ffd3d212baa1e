/*
 * Wraps a Sakai server behind one object: the constructor hands the same credential to a
 * controller for each API area, and callers reach the server through those public fields. Sign-in
 * state lives in the shared cookie store; signIn first looks there for an unexpired JSESSIONID
 * cookie for the credential's host and only calls the session controller when none is found.
 * getGSON supplies a Gson configured to turn dates into and out of millisecond numbers.
 */
package jalvoFen;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import controller.AnnouncementController;
import controller.ContentController;
import controller.GradeBookController;
import controller.MembershipController;
import controller.ProfileController;
import controller.SessionController;
import controller.SiteController;
import controller.UserController;

import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

/**
 * Sakai API
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class JalvoFen {
    @NotNull
    public final AnnouncementController announcement;

    @NotNull
    public final GradeBookController gradeBook;

    @NotNull
    public final ContentController content;

    @NotNull
    public final MembershipController membership;

    @NotNull
    public final SessionController session;

    @NotNull
    public final SiteController site;

    @NotNull
    public final ProfileController profile;

    @NotNull
    public final UserController user;

    // Kept for the sign-in methods: its host picks which cookies count as a session, and its id
    // and password start a new one.
    @NotNull
    private final SakaiCredential credential;

    // Static, so every JalvoFen instance shares one cookie store; signing in or out through one
    // instance affects all of them.
    @NotNull
    private static final CookieManager cookieManager = new CookieManager();

    // The cookie jar wraps the shared cookie manager, so session cookies from responses received
    // through this client land in the same store that signIn inspects; reads may wait up to sixty
    // seconds.
    @NotNull
    public static final OkHttpClient okHttpClient = new OkHttpClient
            .Builder()
            .cookieJar(new JavaNetCookieJar(cookieManager))
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public JalvoFen(@NotNull final SakaiCredential credential) {
        super();

        this.credential = credential;

        // Every controller receives the same credential object, so they all address the same host
        // with the same account.
        announcement = new AnnouncementController(this.credential);

        gradeBook = new GradeBookController(this.credential);

        content = new ContentController(this.credential);

        membership = new MembershipController(this.credential);

        session = new SessionController(this.credential);

        site = new SiteController(this.credential);

        profile = new ProfileController(this.credential);

        user = new UserController(this.credential);
    }

    @NotNull
    public static Gson getGSON() {
        // A fresh builder on each call means every call returns a new Gson instance.
        final GsonBuilder gsonBuilder = new GsonBuilder();

        // set date serializer and deserializer, using the timestamp value
        gsonBuilder.registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
            @NotNull
            @Override
            public JsonElement serialize(@NotNull final Date date,
                                         @NotNull final Type type,
                                         @NotNull final JsonSerializationContext jsonSerializationContext) {
                // Dates are written as milliseconds since the epoch; a date one second after the
                // epoch becomes 1000.
                return new JsonPrimitive(date.getTime());
            }
        });

        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @NotNull
            @Override
            public Date deserialize(@NotNull final JsonElement jsonElement,
                                    @NotNull final Type type,
                                    @NotNull final JsonDeserializationContext jsonDeserializationContext)
                    throws JsonParseException {
                // The reverse of the serializer: the number 1000 becomes a date one second after
                // the epoch.
                return new Date(jsonElement.getAsLong());
            }
        });

        return gsonBuilder.create();
    }

    /**
     * Sign in to the Sakai server, reusing an unexpired session cookie if present.
     *
     * @return true if a session exists or a new one was created.
     */
    public boolean signIn() {
        for (final HttpCookie cookie : cookieManager.getCookieStore().getCookies()) {
            // Only JSESSIONID cookies whose domain matches the credential's host are considered;
            // cookies for other servers are ignored.
            if (HttpCookie.domainMatches(cookie.getDomain(), credential.host.getHost())
                    && cookie.getName().equals("JSESSIONID")) {
                // An expired match does not end the loop, so a later unexpired match still counts;
                // with none, control falls through to forceSignIn.
                if (!cookie.hasExpired()) {
                    return true;
                }
            }
        }

        return forceSignIn();
    }

    /**
     * Force to sign in, bypassing session checking.
     *
     * @return true if no errors occur.
     */
    public boolean forceSignIn() {
        // Existing cookies are not cleared first; the result is whatever the session controller
        // reports.
        return session.newSession(credential.id, credential.password);
    }

    /**
     * Sign out by clearing all stored cookies.
     *
     * @return true if the cookie store changed.
     */
    public boolean signOut() {
        // Removes cookies for every host, not only this credential's, and returns false when the
        // store was already empty.
        return cookieManager.getCookieStore().removeAll();
    }
}
