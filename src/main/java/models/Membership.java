/*
 * Models one user's membership in a site. It adds to Entity's reference and URL the user's ids,
 * names, email, role, last login time, and active and provided flags, all in final fields.
 * Equality and hashing cover all fourteen of its own fields plus Entity's, and id is the only one
 * allowed to be null. The object turns back into JSON through the shared Gson, and
 * MembershipCollection wraps the array of a list reply.
 */
package models;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.net.URL;
import java.util.Date;

import models.abstracts.Entity;
import models.abstracts.JsonSerializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalvoFen.JalvoFen;

public class Membership extends Entity implements Serializable, Cloneable, JsonSerializable {
    /**
     * The flags are boxed Booleans. equals and hashCode call methods on them, so a null value
     * would throw.
     */
    @NotNull
    public final Boolean active;
    /**
     * A Date is mutable and is stored as given, so changing the caller's Date changes this
     * membership's equality and hash.
     */
    @NotNull
    public final Date lastLoginTime;
    @NotNull
    public final String locationReference;
    @NotNull
    public final String memberRole;
    @NotNull
    public final Boolean provided;
    @NotNull
    public final String userDisplayId;
    @NotNull
    public final String userDisplayName;
    @NotNull
    public final String userEid;
    @NotNull
    public final String userEmail;
    @NotNull
    public final String userId;
    @NotNull
    public final String userSortName;
    @Nullable
    public final String id;
    @NotNull
    public final String entityId;
    @NotNull
    public final String entityTitle;

    /**
     * The arguments come in a different order from the fields: id, then Entity's reference and
     * URL, then entityId and entityTitle first. Each is stored without checks.
     */
    public Membership(@Nullable String id, @NotNull String entityReference, @NotNull URL entityURL, @NotNull String entityId, @NotNull String entityTitle, @NotNull Boolean active, @NotNull Date lastLoginTime, @NotNull String locationReference, @NotNull String memberRole, @NotNull Boolean provided, @NotNull String userDisplayId, @NotNull String userDisplayName, @NotNull String userEid, @NotNull String userEmail, @NotNull String userId, @NotNull String userSortName) {
        super(entityReference, entityURL);
        this.id = id;
        this.entityId = entityId;
        this.entityTitle = entityTitle;
        this.active = active;
        this.lastLoginTime = lastLoginTime;
        this.locationReference = locationReference;
        this.memberRole = memberRole;
        this.provided = provided;
        this.userDisplayId = userDisplayId;
        this.userDisplayName = userDisplayName;
        this.userEid = userEid;
        this.userEmail = userEmail;
        this.userId = userId;
        this.userSortName = userSortName;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // Null is rejected before the identity test. The instanceof check also lets instances of
        // subclasses through.
        if (object == null) {
            return false;
        } else if (this == object) {
            return true;
        } else if (!(object instanceof Membership)) {
            return false;
        } else if (!super.equals(object)) {
            return false;
        } else {
            Membership that = (Membership) object;
            return active.equals(that.active) && lastLoginTime.equals(that.lastLoginTime) && provided.equals(that.provided) && locationReference.equals(that.locationReference) && memberRole.equals(that.memberRole) && userDisplayId.equals(that.userDisplayId) && userDisplayName.equals(that.userDisplayName) && userEid.equals(that.userEid) && userEmail.equals(that.userEmail) && userId.equals(that.userId) && userSortName.equals(that.userSortName) && entityId.equals(that.entityId) && entityTitle.equals(that.entityTitle) && (id != null ? id.equals(that.id) : that.id == null);
        }
    }

    @Override
    public int hashCode() {
        // Folds in each field with 31 as the multiplier. After Entity's hash h, the first step
        // gives 31*h plus active's hash, which is 1231 for true and 1237 for false.
        int result = super.hashCode();
        result = 31 * result + active.hashCode();
        result = 31 * result + lastLoginTime.hashCode();
        result = 31 * result + locationReference.hashCode();
        result = 31 * result + memberRole.hashCode();
        result = 31 * result + provided.hashCode();
        result = 31 * result + userDisplayId.hashCode();
        result = 31 * result + userDisplayName.hashCode();
        result = 31 * result + userEid.hashCode();
        result = 31 * result + userEmail.hashCode();
        result = 31 * result + userId.hashCode();
        result = 31 * result + userSortName.hashCode();
        result = 31 * result + entityId.hashCode();
        result = 31 * result + entityTitle.hashCode();
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    @Override
    @NotNull
    public Membership clone() throws CloneNotSupportedException {
        // Returns the superclass clone cast to Membership. Nothing is duplicated here, so the Date
        // is not copied by this method.
        return (Membership) super.clone();
    }

    @Override
    @NotNull
    public JsonObject toJsonObject() {
        // Serialized with the shared Gson, so lastLoginTime is written in whatever date format
        // that instance uses.
        return (JsonObject)JalvoFen.getGSON().toJsonTree(this);
    }

    @SuppressWarnings("unused")
    public class MembershipCollection {
        @NotNull
        public final String entityPrefix;
        @NotNull
        public final Membership[] membership_collection;

        public MembershipCollection(@NotNull String entityPrefix, @NotNull Membership[] membership_collection) {
            this.entityPrefix = entityPrefix;
            this.membership_collection = membership_collection;
        }
    }
}
