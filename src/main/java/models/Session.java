/*
 * Holds one session record as public final fields, set by a constructor that passes the entity
 * reference and URL to Entity. equals and hashCode first defer to Entity and then compare or fold
 * every field here, with nullable fields matching only null. Cloning uses the inherited clone, and
 * JSON output uses JalvoFen's shared Gson. SessionCollection pairs an entity prefix with an array
 * of sessions.
 */
package models;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.net.URL;
import java.util.Date;
import java.util.Map;

import models.abstracts.Entity;
import models.abstracts.JsonSerializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalvoFen.JalvoFen;

public class Session extends Entity implements Serializable, Cloneable, JsonSerializable {

    @NotNull
    public final Boolean active;
    @NotNull
    public final Date creationTime;
    @NotNull
    public final Date currentTime;
    @NotNull
    public final Date lastAccessedTime;
    /**
     * hashCode adds this value straight in through auto-unboxing, which equals Integer.hashCode.
     */
    @NotNull
    public final Integer maxInactiveInterval;
    @NotNull
    public final Map<String, String> attributeNames;

    /**
     * A null here matches only a null in the other session and adds 0 to the hash.
     */
    @Nullable
    public final Map<String, String> attributes;
    @Nullable
    public final String userEid;
    @Nullable
    public final String userId;
    @Nullable
    public final String id;

    /**
     * Unlike Profile, the entity reference and URL come last. Several adjacent parameters share a
     * type (three Dates, three nullable Strings), so a swapped argument still compiles.
     */
    public Session(@NotNull Boolean active,
                   @NotNull Map<String, String> attributeNames,
                   @Nullable Map<String, String> attributes,
                   @NotNull Date creationTime,
                   @NotNull Date currentTime,
                   @NotNull Date lastAccessedTime,
                   @NotNull Integer maxInactiveInterval,
                   @Nullable String userEid,
                   @Nullable String userId,
                   @Nullable String id,
                   @NotNull String entityReference,
                   @NotNull URL entityURL) {
        super(entityReference, entityURL);
        this.active = active;
        this.attributeNames = attributeNames;
        this.attributes = attributes;
        this.creationTime = creationTime;
        this.currentTime = currentTime;
        this.lastAccessedTime = lastAccessedTime;
        this.maxInactiveInterval = maxInactiveInterval;
        this.userEid = userEid;
        this.userId = userId;
        this.id = id;
    }

    /**
     * Order is null, identity, instanceof (subclasses pass), then Entity's comparison, then the
     * field chain, which stops at the first mismatch.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(@Nullable Object object) {
        if (object == null) return false;
        if (this == object) return true;
        if (!(object instanceof Session)) return false;
        if (!super.equals(object)) return false;
        Session session = (Session) object;
        return active.equals(session.active) && creationTime.equals(session.creationTime) && currentTime.equals(session.currentTime) && lastAccessedTime.equals(session.lastAccessedTime) && maxInactiveInterval.equals(session.maxInactiveInterval) && attributeNames.equals(session.attributeNames) && (attributes != null
                ? attributes.equals(session.attributes)
                : session.attributes == null) && (userEid != null
                ? userEid.equals(session.userEid)
                : session.userEid == null) && (userId != null
                ? userId.equals(session.userId)
                : session.userId == null) && (id != null
                ? id.equals(session.id)
                : session.id == null);
    }

    /**
     * This is a fold over the same fields equals compares. For example, starting from result r, an
     * interval of 1800 gives 31 * (previous result) + 1800 at that step, and overflow wraps
     * silently.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + active.hashCode();
        result = 31 * result + creationTime.hashCode();
        result = 31 * result + currentTime.hashCode();
        result = 31 * result + lastAccessedTime.hashCode();
        result = 31 * result + maxInactiveInterval;
        result = 31 * result + attributeNames.hashCode();
        result = 31 * result + (attributes != null ? attributes.hashCode() : 0);
        result = 31 * result + (userEid != null ? userEid.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    /**
     * The cast holds because the inherited clone returns an object of the runtime class. With
     * Object's clone, the maps and dates would be shared with the original.
     */
    @Override
    @NotNull
    public Session clone() throws CloneNotSupportedException {
        return (Session) super.clone();
    }

    /**
     * Date and Map fields take whatever form the shared Gson's adapters give them. Casting to
     * JsonObject fails if the tree comes back as some other JSON element.
     */
    @Override
    @NotNull
    public JsonObject toJsonObject() {
        return (JsonObject) JalvoFen.getGSON().toJsonTree(this);
    }

    /**
     * This inner class needs an enclosing Session instance to be constructed, and the array it
     * holds is kept by reference, not copied.
     */
    public class SessionCollection {
        @NotNull
        public final String entityPrefix;
        @NotNull
        public final Session[] session_collection;

        public SessionCollection(@NotNull String entityPrefix, @NotNull Session[] session_collection) {
            this.entityPrefix = entityPrefix;
            this.session_collection = session_collection;
        }
    }

}
