/*
 * Fetches one user's profile by GETting profile/<userId>.json through the shared controller
 * helpers and parsing the whole reply as a Profile, with no wrapper collection to unpack.
 */
package controller;

import controller.abstracts.AbstractController;

import java.io.IOException;

import models.Profile;

import org.jetbrains.annotations.NotNull;

import jalvoFen.SakaiCredential;

/**
 * Reads profile data from the server's direct endpoints.
 */
public class ProfileController extends AbstractController {
    public ProfileController(@NotNull SakaiCredential credential) {
        super(credential);
    }

    @NotNull
    public Profile get(@NotNull String userId) throws IOException {
        return gson.fromJson(jsonGet("profile/" + userId + ".json"), Profile.class);
    }
}
