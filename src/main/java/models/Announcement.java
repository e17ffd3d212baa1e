/*
 * Models one announcement as the service returns it, adding title, body, author, date, attachments
 * and site data to the reference and URL kept by Entity. All fields are final. Equality and
 * hashing cover all twelve of its own fields plus Entity's, and id, announcementId and channel are
 * the only ones allowed to be null. toJsonObject turns the object back into JSON with the shared
 * Gson. AnnouncementCollection wraps the array of a list reply.
 */
package models;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.net.URL;
import java.util.Date;
import java.util.List;

import models.abstracts.Entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalvoFen.JalvoFen;

public class Announcement extends Entity implements Serializable, Cloneable {
    @NotNull
    public final String entityId;
    @NotNull
    public final String entityTitle;
    @NotNull
    public final String title;
    @NotNull
    public final String body;
    @NotNull
    public final String createdByDisplayName;
    @NotNull
    public final Date createdOn;
    /**
     * The list is stored as passed, without a copy, so later changes to the caller's list also
     * change this object's equality and hash.
     */
    @NotNull
    public final List<Attachment> attachments;
    @NotNull
    public final String siteId;
    @Nullable
    public final String announcementId;
    @NotNull
    public final String siteTitle;
    @Nullable
    public final String channel;
    @Nullable
    public final String id;

    /**
     * Every argument is stored as given, with no null checks. The Entity arguments go to the
     * superclass before any of this class's own fields are set.
     */
    public Announcement(@Nullable String id, @NotNull String entityReference, @NotNull URL entityURL, @NotNull String entityId, @NotNull String entityTitle, @NotNull String title, @NotNull String body, @NotNull String createdByDisplayName, @NotNull Date createdOn, @NotNull List<Attachment> attachments, @NotNull String siteId, @Nullable String announcementId, @NotNull String siteTitle, @Nullable String channel) {
        super(entityReference, entityURL);
        this.id = id;
        this.entityId = entityId;
        this.entityTitle = entityTitle;
        this.title = title;
        this.body = body;
        this.createdByDisplayName = createdByDisplayName;
        this.createdOn = createdOn;
        this.attachments = attachments;
        this.siteId = siteId;
        this.announcementId = announcementId;
        this.siteTitle = siteTitle;
        this.channel = channel;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // Null is rejected first. Because the type test uses instanceof rather than an exact class
        // match, an instance of a subclass can also pass it.
        if (object == null) {
            return false;
        } else if (this == object) {
            return true;
        } else if (!(object instanceof Announcement)) {
            return false;
        } else if (!super.equals(object)) {
            return false;
        } else {
            Announcement that = (Announcement) object;
            return entityId.equals(that.entityId) && entityTitle.equals(that.entityTitle) && title.equals(that.title) && body.equals(that.body) && createdByDisplayName.equals(that.createdByDisplayName) && createdOn.equals(that.createdOn) && attachments.equals(that.attachments) && siteId.equals(that.siteId) && (announcementId != null ? announcementId.equals(that.announcementId) : that.announcementId == null) && siteTitle.equals(that.siteTitle) && (channel != null ? channel.equals(that.channel) : that.channel == null) && (id != null ? id.equals(that.id) : that.id == null);
        }
    }

    @Override
    public int hashCode() {
        // Starts from Entity's hash and folds in the same twelve fields that equals compares,
        // multiplying by 31 at each step. A null field adds 0, so equal announcements always
        // produce the same hash.
        int result = super.hashCode();
        result = 31 * result + entityId.hashCode();
        result = 31 * result + entityTitle.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + body.hashCode();
        result = 31 * result + createdByDisplayName.hashCode();
        result = 31 * result + createdOn.hashCode();
        result = 31 * result + attachments.hashCode();
        result = 31 * result + siteId.hashCode();
        result = 31 * result + (announcementId != null ? announcementId.hashCode() : 0);
        result = 31 * result + siteTitle.hashCode();
        result = 31 * result + (channel != null ? channel.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    @Override
    @NotNull
    public Announcement clone() throws CloneNotSupportedException {
        // Returns the superclass clone cast to Announcement. Nothing is duplicated here, so the
        // attachments list and the date are not copied by this method.
        return (Announcement) super.clone();
    }

    @Override
    @NotNull
    public JsonObject toJsonObject() {
        // Gson builds a JsonObject from a plain object's tree, which is why this cast holds.
        return (JsonObject)JalvoFen.getGSON().toJsonTree(this);
    }

    @SuppressWarnings("unused")
    public class AnnouncementCollection {
        @NotNull
        public final String entityPrefix;
        @NotNull
        public final Announcement[] announcement_collection;

        public AnnouncementCollection(@NotNull String entityPrefix, @NotNull Announcement[] announcement_collection) {
            this.entityPrefix = entityPrefix;
            this.announcement_collection = announcement_collection;
        }
    }

}
