package controller;

import controller.abstracts.AbstractController;

import java.io.IOException;

import models.Site;

import org.jetbrains.annotations.NotNull;

import jalvoFen.SakaiCredential;

/**
 * Reads site data from the server's direct endpoints.
 */
public class SiteController extends AbstractController {
    public SiteController(@NotNull SakaiCredential credential) {
        super(credential);
    }

    /**
     * The endpoint answers with a wrapper object, so it is parsed as SiteCollection and only its
     * array is returned: the sites of the signed-in user.
     */
    @NotNull
    public Site[] my() throws IOException {
        return gson.fromJson(jsonGet("site.json"), Site.SiteCollection.class).site_collection;
    }

    /**
     * Fetches one site with its pages.
     */
    @NotNull
    public Site get(@NotNull String siteId) throws IOException {
        return gson.fromJson(jsonGet("site/" + siteId + ".json"), Site.class);
    }
}
