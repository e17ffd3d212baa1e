package controller;

import controller.abstracts.AbstractController;

import java.io.IOException;
import java.io.InputStream;

import models.Content;

import org.jetbrains.annotations.NotNull;

import jalvoFen.SakaiCredential;

/**
 * Reads content data from the server's direct endpoints.
 */
public class ContentController extends AbstractController {
    public ContentController(@NotNull SakaiCredential credential) {
        super(credential);
    }

    /**
     * The site's files as a flat array; new Content.ContentFolder(null, contents) builds their
     * folder tree.
     */
    @NotNull
    public Content[] site(@NotNull String siteId) throws IOException {
        return gson.fromJson(jsonGet("content/site/" + siteId + ".json"), Content.ContentCollection.class).content_collection;
    }

    /**
     * The file's bytes. The caller owns the stream and must close it.
     */
    @NotNull
    public InputStream download(@NotNull Content content) throws IOException {
        return getStream(content.url);
    }
}
