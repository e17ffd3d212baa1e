package models.abstracts;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.net.URL;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalvoFen.JalvoFen;

/**
 * General entity representation.
 */
abstract public class Entity implements Serializable, Cloneable, JsonSerializable {
    @NotNull
    public final String entityReference;

    @NotNull
    public final URL entityURL;

    public Entity(@NotNull final String entityReference, @NotNull final URL entityURL) {
        super();
        this.entityReference = entityReference;
        this.entityURL = entityURL;
    }

    @Override
    @NotNull
    public JsonObject toJsonObject() {
        return (JsonObject) JalvoFen.getGSON().toJsonTree(this);
    }

    @Override
    public boolean equals(@Nullable final Object object) {
        if (object == null) {
            return false;
        } else if (this == object) {
            return true;
        } else if (!(object instanceof Entity)) {
            // Any Entity subclass passes this check, so entities of different subclasses with the
            // same reference and URL compare equal.
            return false;
        } else {
            final Entity entity = (Entity) object;
            return entityReference.equals(entity.entityReference)
                    && entityURL.toString().equals(entity.entityURL.toString());
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal entities always get equal hash
        // codes. URLs are compared and hashed by their text, since URL.equals and URL.hashCode
        // look host names up over the network.
        int result = 31 * entityReference.hashCode();
        result = 31 * result + entityURL.toString().hashCode();
        return result;
    }

    @Override
    @NotNull
    public Entity clone() throws CloneNotSupportedException {
        // Shallow copy: the clone shares the same reference string and URL instances.
        return (Entity) super.clone();
    }
}
