package controller;

import controller.abstracts.AbstractController;

import java.io.IOException;

import models.User;

import org.jetbrains.annotations.NotNull;

import jalvoFen.SakaiCredential;

/**
 * Reads user data from the server's direct endpoints.
 */
public class UserController extends AbstractController {
    public UserController(@NotNull SakaiCredential credential) {
        super(credential);
    }

    /**
     * Fetches one user; the id "current" gives the signed-in user.
     */
    @NotNull
    public User get(@NotNull String userId) throws IOException {
        return gson.fromJson(jsonGet("user/" + userId + ".json"), User.class);
    }
}
