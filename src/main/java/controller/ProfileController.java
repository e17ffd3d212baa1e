package controller;

import controller.abstracts.AbstractController;

import org.jetbrains.annotations.NotNull;

import jalvoFen.SakaiCredential;

/**
 * Reads profile data from the server's direct endpoints.
 */
public class ProfileController extends AbstractController {
    public ProfileController(@NotNull SakaiCredential credential) {
        super(credential);
    }
}
