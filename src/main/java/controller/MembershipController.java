package controller;

import controller.abstracts.AbstractController;

import org.jetbrains.annotations.NotNull;

import jalvoFen.SakaiCredential;

/**
 * Reads membership data from the server's direct endpoints.
 */
public class MembershipController extends AbstractController {
    public MembershipController(@NotNull SakaiCredential credential) {
        super(credential);
    }
}
