package controller;

import controller.abstracts.AbstractController;

import java.io.IOException;

import models.Announcement;

import org.jetbrains.annotations.NotNull;

import jalvoFen.SakaiCredential;

/**
 * Reads announcement data from the server's direct endpoints.
 */
public class AnnouncementController extends AbstractController {
    public AnnouncementController(@NotNull SakaiCredential credential) {
        super(credential);
    }

    /**
     * The endpoint answers with a wrapper object, so it is parsed as AnnouncementCollection and
     * only its array is returned.
     */
    @NotNull
    public Announcement[] site(@NotNull String siteId) throws IOException {
        return gson.fromJson(jsonGet("announcement/site/" + siteId + ".json"), Announcement.AnnouncementCollection.class).announcement_collection;
    }
}
