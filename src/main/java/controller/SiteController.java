package controller;

import controller.abstracts.AbstractController;

import org.jetbrains.annotations.NotNull;

import jalvoFen.SakaiCredential;

/**
 * Reads site data from the server's direct endpoints.
 */
public class SiteController extends AbstractController {
    public SiteController(@NotNull SakaiCredential credential) {
        super(credential);
    }
}
