package controller;

import controller.abstracts.AbstractController;

import org.jetbrains.annotations.NotNull;

import jalvoFen.SakaiCredential;

/**
 * Reads content data from the server's direct endpoints.
 */
public class ContentController extends AbstractController {
    public ContentController(@NotNull SakaiCredential credential) {
        super(credential);
    }
}
