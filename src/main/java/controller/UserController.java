package controller;

import controller.abstracts.AbstractController;

import org.jetbrains.annotations.NotNull;

import jalvoFen.SakaiCredential;

/**
 * Reads user data from the server's direct endpoints.
 */
public class UserController extends AbstractController {
    public UserController(@NotNull SakaiCredential credential) {
        super(credential);
    }
}
