package controller;

import controller.abstracts.AbstractController;

import java.io.IOException;
import java.net.URLEncoder;

import models.Session;

import org.jetbrains.annotations.NotNull;

import jalvoFen.SakaiCredential;

/**
 * Opens sessions and reads them. The session cookie the server sets lands in JalvoFen's shared
 * cookie store.
 */
public class SessionController extends AbstractController {
    public SessionController(@NotNull SakaiCredential credential) {
        super(credential);
    }

    /**
     * Signs in with the given login name and password.
     *
     * @return true when the server accepted them, false when it refused or could not be reached.
     */
    public boolean newSession(@NotNull String id, @NotNull String password) {
        try {
            bodyPost("session?_username=" + URLEncoder.encode(id, "UTF-8") + "&_password=" + URLEncoder.encode(password, "UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Fetches one session; the id "current" gives the signed-in session.
     */
    @NotNull
    public Session get(@NotNull String id) throws IOException {
        return gson.fromJson(jsonGet("session/" + id + ".json"), Session.class);
    }
}
