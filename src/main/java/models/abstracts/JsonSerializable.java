package models.abstracts;

import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

/**
 * A model that writes itself as JSON with the shared Gson configuration of JalvoFen.getGSON.
 */
public interface JsonSerializable {
    @NotNull
    JsonObject toJsonObject();
}
