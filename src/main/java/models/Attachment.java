/*
 * Holds an attachment's name and URL in final fields, and offers a shallow clone and JSON
 * conversion through the shared Gson.
 */
package models;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.net.URL;

import models.abstracts.JsonSerializable;

import org.jetbrains.annotations.NotNull;

import jalvoFen.JalvoFen;

public class Attachment implements Serializable, Cloneable, JsonSerializable {
    @NotNull
    public final String name;
    @NotNull
    public final URL url;

    public Attachment(@NotNull String name, @NotNull URL url) {
        this.name = name;
        this.url = url;
    }

    @Override
    @NotNull
    public Attachment clone() throws CloneNotSupportedException {
        // Object.clone copies the two references, so the copy shares the same String and URL
        // objects.
        return (Attachment) super.clone();
    }

    @Override
    @NotNull
    public JsonObject toJsonObject() {
        return (JsonObject)JalvoFen.getGSON().toJsonTree(this);
    }
}
