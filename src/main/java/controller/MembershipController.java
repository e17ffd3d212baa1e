package controller;

import controller.abstracts.AbstractController;

import java.io.IOException;

import models.Membership;

import org.jetbrains.annotations.NotNull;

import jalvoFen.SakaiCredential;

/**
 * Reads membership data from the server's direct endpoints.
 */
public class MembershipController extends AbstractController {
    public MembershipController(@NotNull SakaiCredential credential) {
        super(credential);
    }

    /**
     * The endpoint answers with a wrapper object, so it is parsed as MembershipCollection and only
     * its array is returned: the signed-in user's memberships.
     */
    @NotNull
    public Membership[] my() throws IOException {
        return gson.fromJson(jsonGet("membership.json"), Membership.MembershipCollection.class).membership_collection;
    }
}
