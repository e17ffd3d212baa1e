/*
 * Holds one immutable user record whose final fields are set once by the constructor, which passes
 * entityReference and entityURL on to Entity. equals accepts only the exact same runtime class,
 * lets Entity's equality decide first, and then compares each field, url by its string form.
 * hashCode folds the same fields with multiplier 31, starting from Entity's hash. The nested
 * UserCollection pairs a prefix with an array of users, and clone and toJsonObject give a copy and
 * a Gson tree.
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

public class User extends Entity implements Serializable, Cloneable, JsonSerializable {
    /**
     * This field carries no nullness annotation, and equals treats a null createdDate as equal
     * only to another null one.
     */
    public final Date createdDate;

    @NotNull
    public final String displayId;

    @NotNull
    public final String displayName;

    @NotNull
    public final String eid;

    @NotNull
    public final String email;

    @NotNull
    public final String firstName;

    /**
     * This is a Long, unlike the Date used for modifiedDate. Long.equals compares by value, not by
     * boxed identity.
     */
    @NotNull
    public final Long lastModified;

    @NotNull
    public final String lastName;

    @NotNull
    public final Date modifiedDate;

    @NotNull
    public final String owner;

    /**
     * The password takes part in equals and hashCode, so two users differing only here are
     * unequal. As a plain non-transient field it is also written by Java serialization and, under
     * Gson's default field rules, into the toJsonObject tree.
     */
    @Nullable
    public final String password;

    @NotNull
    public final Map<String, String> props;

    @NotNull
    public final String reference;

    @NotNull
    public final String sortName;

    @Nullable
    public final String type;

    @NotNull
    public final URL url;

    @Nullable
    public final String id;

    @NotNull
    public final String entityId;

    @NotNull
    public final String entityTitle;

    /**
     * Like SiteCollection, this is a non-static inner class. Creating one needs an existing User,
     * and each instance holds a reference to it. The array is stored without copying.
     */
    public class UserCollection {
        @NotNull
        public final String entityPrefix;

        @NotNull
        public final User[] user_collection;

        public UserCollection(@NotNull final String entityPrefix, @NotNull final User[] user_collection) {
            this.entityPrefix = entityPrefix;
            this.user_collection = user_collection;
        }
    }

    /**
     * The parameter order differs from the field order. entityId and entityTitle follow entityURL,
     * and email precedes eid. All of these are Strings, so swapped arguments compile unnoticed.
     */
    public User(@NotNull final String id,
                @NotNull final String entityReference,
                @NotNull final URL entityURL,
                @NotNull final String entityId,
                @NotNull final String entityTitle,
                @NotNull final Date createdDate,
                @NotNull final String displayId,
                @NotNull final String displayName,
                @NotNull final String email,
                @NotNull final String eid,
                @NotNull final String firstName,
                @NotNull final Long lastModified,
                @NotNull final String lastName,
                @NotNull final Date modifiedDate,
                @NotNull final String owner,
                @Nullable final String password,
                @NotNull final Map<String, String> props,
                @NotNull final String reference,
                @NotNull final String sortName,
                @Nullable final String type,
                @NotNull final URL url) {
        super(entityReference, entityURL);
        this.createdDate = createdDate;
        this.displayId = displayId;
        this.displayName = displayName;
        this.email = email;
        this.eid = eid;
        this.firstName = firstName;
        this.lastModified = lastModified;
        this.lastName = lastName;
        this.modifiedDate = modifiedDate;
        this.owner = owner;
        this.password = password;
        this.props = props;
        this.reference = reference;
        this.sortName = sortName;
        this.type = type;
        this.url = url;
        this.entityId = entityId;
        this.entityTitle = entityTitle;
        this.id = id;
    }

    @Override
    public boolean equals(@Nullable final Object object) {
        if(this == object) return true;
        // getClass keeps subclass instances from ever equalling a User. This differs from the
        // instanceof test used by Site.
        if(object == null || getClass() != object.getClass()) return false;
        if(!super.equals(object)) return false;

        final User user = (User) object;
        // url is compared as text, consistent with the url.toString() hash below.
        return (createdDate != null ? createdDate.equals(user.createdDate) : user.createdDate == null) && lastModified.equals(user.lastModified) && displayId.equals(user.displayId) && displayName.equals(user.displayName) && eid.equals(user.eid) && email.equals(user.email) && firstName.equals(user.firstName) && lastName.equals(user.lastName) && modifiedDate.equals(user.modifiedDate) && owner.equals(user.owner) && (password != null ? password.equals(user.password) : user.password == null) && props.equals(user.props) && reference.equals(user.reference) && sortName.equals(user.sortName) && (type != null ? type.equals(user.type) : user.type == null) && url.toString().equals(user.url.toString()) && entityId.equals(user.entityId) && entityTitle.equals(user.entityTitle) && (id != null ? id.equals(user.id) : user.id == null);
    }

    @Override
    public int hashCode() {
        // For example, if super.hashCode() were 1 and displayId's hash 0, the result after the
        // displayId step is 31 * (31 * 1 + createdDate's hash), with int overflow wrapping
        // silently.
        int result = super.hashCode();
        result = 31 * result + createdDate.hashCode();
        result = 31 * result + displayId.hashCode();
        result = 31 * result + displayName.hashCode();
        result = 31 * result + eid.hashCode();
        result = 31 * result + email.hashCode();
        result = 31 * result + firstName.hashCode();
        result = 31 * result + lastModified.hashCode();
        result = 31 * result + lastName.hashCode();
        result = 31 * result + modifiedDate.hashCode();
        result = 31 * result + owner.hashCode();
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + props.hashCode();
        result = 31 * result + reference.hashCode();
        result = 31 * result + sortName.hashCode();
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + url.toString().hashCode();
        result = 31 * result + entityId.hashCode();
        result = 31 * result + entityTitle.hashCode();
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    @NotNull
    @Override
    public User clone() throws CloneNotSupportedException {
        // Delegates to the superclass clone chain and narrows the result to User.
        // CloneNotSupportedException propagates as declared.
        return (User) super.clone();
    }

    @Override
    @NotNull
    public JsonObject toJsonObject() {
        // The cast to JsonObject holds only while the configured Gson renders a User as a JSON
        // object.
        return (JsonObject) JalvoFen.getGSON().toJsonTree(this);
    }
}
