package controller;

import controller.abstracts.AbstractController;

import org.jetbrains.annotations.NotNull;

import jalvoFen.SakaiCredential;

/**
 * Reads announcement data from the server's direct endpoints.
 */
public class AnnouncementController extends AbstractController {
    public AnnouncementController(@NotNull SakaiCredential credential) {
        super(credential);
    }
}
