/*
 * Maps gradebook lookups onto GET requests under gradebook/. Each JSON reply is turned into a
 * GradeBook through the base controller's jsonGet and its shared Gson, and any error is whatever
 * jsonGet throws.
 */
package controller;

import controller.abstracts.AbstractController;

import java.io.IOException;

import models.GradeBook;

import org.jetbrains.annotations.NotNull;

import jalvoFen.SakaiCredential;

public class GradeBookController extends AbstractController {
    public GradeBookController(@NotNull SakaiCredential credential) {
        super(credential);
    }

    /**
     * Fetches one gradebook; a gradebook's id is its site's id.
     */
    @NotNull
    public GradeBook get(@NotNull String id) throws IOException {
        return gson.fromJson(jsonGet("gradebook/" + id + ".json"), GradeBook.class);
    }

    @NotNull
    public GradeBook site(@NotNull String siteId) throws IOException {
        return gson.fromJson(jsonGet("gradebook/site/" + siteId + ".json"), GradeBook.class);
    }

    @NotNull
    public GradeBook item(@NotNull String siteId, @NotNull String itemName) throws IOException {
        // The item is nested under its site, so site s1 and item Final give
        // gradebook/item/s1/Final.json.
        return gson.fromJson(jsonGet("gradebook/item/" + siteId + "/" + itemName + ".json"), GradeBook.class);
    }

    @NotNull
    public GradeBook[] my() throws IOException {
        // A list reply is a wrapper object, so it is read as GradeBookCollection and only its
        // gradebook_collection array is returned.
        return gson.fromJson(jsonGet("gradebook/my.json"), GradeBook.GradeBookCollection.class).gradebook_collection;
    }
}
