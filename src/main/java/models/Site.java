/*
 * Holds one immutable snapshot of a site record. Every field is final and is set once by the
 * single constructor, which also hands entityReference and entityURL to Entity. equals and
 * hashCode read the same fields in the same order, and both let Entity judge its own state first.
 * Nullable fields match only when both sides are null or both hold equal values, and URL fields
 * are compared and hashed by their string form. The nested SiteCollection pairs a prefix string
 * with an array of sites, and toJsonObject turns a site into a Gson tree.
 */
package models;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Map;

import models.abstracts.Entity;
import models.abstracts.JsonSerializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalvoFen.JalvoFen;

/**
 * Java serialization of a site works only if every field value is serializable. String, Date, URL
 * and Boolean are, and SitePage implements Serializable, but the Map and List fields hold whatever
 * implementations the caller passed in.
 */
public class Site extends Entity implements Serializable, Cloneable, JsonSerializable {
    /**
     * Nullable Boolean fields such as this one have three states. equals treats null as different
     * from false, and hashCode adds 0 for null but 1237 for false and 1231 for true, so all three
     * states hash apart.
     */
    @Nullable
    public final Boolean activeEdit;

    @NotNull
    public final Date createdDate;

    @Nullable
    public final Boolean customPageOrdered;

    @Nullable
    public final String description;

    @Nullable
    public final Boolean empty;

    @NotNull
    public final String htmlDescription;

    @NotNull
    public final String htmlShortDescription;

    @Nullable
    public final URL iconUrl;

    @Nullable
    public final URL iconUrlFull;

    @Nullable
    public final URL infoUrl;

    @Nullable
    public final URL infoUrlFull;

    @Nullable
    public final Boolean joinable;

    @Nullable
    public final String joinerRole;

    @NotNull
    public final Date lastModified;

    @NotNull
    public final String maintainRole;

    @NotNull
    public final Date modifiedDate;

    @NotNull
    public final String owner;

    /**
     * A null map and an empty map are not equal here. When this side is null, equals requires the
     * other side to be null too.
     */
    @Nullable
    public final Map<String, String> props;

    @Nullable
    public final String providerGroupId;

    @Nullable
    public final Boolean pubView;

    @Nullable
    public final Boolean published;

    @NotNull
    public final String reference;

    @Nullable
    public final String shortDescription;

    /**
     * List.equals compares element by element, so the same group maps in another order make two
     * sites unequal. The same holds for siteGroupsList, sitePages and userRoles.
     */
    @Nullable
    public final List<Map<String, String>> siteGroups;

    @Nullable
    public final List<Map<String, String>> siteGroupsList;

    @NotNull
    public final Map<String, String> siteOwner;

    /**
     * Equality of this list delegates to SitePage.equals for each pair of pages at the same index.
     */
    @NotNull
    public final List<SitePage> sitePages;

    @Nullable
    public final String skin;

    @Nullable
    public final Boolean softlyDeleted;

    @Nullable
    public final Date softlyDeletedDate;

    @NotNull
    public final String title;

    @Nullable
    public final String type;

    @NotNull
    public final List<String> userRoles;

    /**
     * Unlike entityId and entityTitle, this id may be null. It is compared last in equals and
     * folded in last in hashCode.
     */
    @Nullable
    public final String id;

    @NotNull
    public final String entityId;

    @NotNull
    public final String entityTitle;

    /**
     * This is a non-static inner class, so creating one needs an existing Site, as in site.new
     * SiteCollection(prefix, array). Each instance also keeps a hidden reference to that enclosing
     * Site.
     */
    public class SiteCollection {
        @NotNull
        public final String entityPrefix;

        @NotNull
        public final Site[] site_collection;

        /**
         * The array is stored as given, so later writes to its slots by the caller show through
         * this collection.
         */
        public SiteCollection(@NotNull final String entityPrefix, @NotNull final Site[] site_collection) {
            this.entityPrefix = entityPrefix;
            this.site_collection = site_collection;
        }
    }

    /**
     * The parameter order differs from the field order. id comes first and entityId and
     * entityTitle come last, and many neighbouring parameters share the type String, so the
     * compiler cannot catch swapped arguments. Lists, maps and Dates are stored by reference, so
     * later changes by the caller alter this site's equals and hashCode. The NotNull annotations
     * are not checked here, so a null slipped into a required field only fails later, with a
     * NullPointerException in equals or hashCode.
     */
    public Site(@Nullable final String id,
                @NotNull final String entityReference,
                @NotNull final URL entityURL,
                @Nullable final Boolean activeEdit,
                @NotNull final Date createdDate,
                @Nullable final Boolean customPageOrdered,
                @Nullable final String description,
                @Nullable final Boolean empty,
                @NotNull final String htmlDescription,
                @NotNull final String htmlShortDescription,
                @Nullable final URL iconUrl,
                @Nullable final URL iconUrlFull,
                @Nullable final URL infoUrl,
                @Nullable final URL infoUrlFull,
                @Nullable final Boolean joinable,
                @Nullable final String joinerRole,
                @NotNull final Date lastModified,
                @NotNull final String maintainRole,
                @NotNull final Date modifiedDate,
                @NotNull final String owner,
                @Nullable final Map<String, String> props,
                @Nullable final String providerGroupId,
                @Nullable final Boolean pubView,
                @Nullable final Boolean published,
                @NotNull final String reference,
                @Nullable final String shortDescription,
                @Nullable final List<Map<String, String>> siteGroups,
                @Nullable final List<Map<String, String>> siteGroupsList,
                @NotNull final Map<String, String> siteOwner,
                @NotNull final List<SitePage> sitePages,
                @Nullable final String skin,
                @Nullable final Boolean softlyDeleted,
                @Nullable final Date softlyDeletedDate,
                @NotNull final String title,
                @Nullable final String type,
                @NotNull final List<String> userRoles,
                @NotNull final String entityId,
                @NotNull final String entityTitle) {
        // entityReference and entityURL go only to Entity and are not kept in fields of this
        // class. The separate reference parameter is stored in this class's own field below.
        super(entityReference, entityURL);
        this.activeEdit = activeEdit;
        this.createdDate = createdDate;
        this.customPageOrdered = customPageOrdered;
        this.description = description;
        this.empty = empty;
        this.htmlDescription = htmlDescription;
        this.htmlShortDescription = htmlShortDescription;
        this.iconUrl = iconUrl;
        this.iconUrlFull = iconUrlFull;
        this.infoUrl = infoUrl;
        this.infoUrlFull = infoUrlFull;
        this.joinable = joinable;
        this.joinerRole = joinerRole;
        this.lastModified = lastModified;
        this.maintainRole = maintainRole;
        this.modifiedDate = modifiedDate;
        this.owner = owner;
        this.props = props;
        this.providerGroupId = providerGroupId;
        this.pubView = pubView;
        this.published = published;
        this.reference = reference;
        this.shortDescription = shortDescription;
        this.siteGroups = siteGroups;
        this.siteGroupsList = siteGroupsList;
        this.siteOwner = siteOwner;
        this.sitePages = sitePages;
        this.skin = skin;
        this.softlyDeleted = softlyDeleted;
        this.softlyDeletedDate = softlyDeletedDate;
        this.title = title;
        this.type = type;
        this.userRoles = userRoles;
        this.entityId = entityId;
        this.entityTitle = entityTitle;
        this.id = id;
    }

    /**
     * The instanceof test lets a subclass instance pass this check. super.equals then lets Entity
     * reject a mismatch before any Site field is read. The long && chain stops at the first field
     * that differs.
     */
    @Override
    public boolean equals(@Nullable final Object object) {
        if(object == null) return false;
        if(this == object) return true;
        if(!(object instanceof Site)) return false;
        if(!super.equals(object)) return false;

        final Site site = (Site) object;
        // URLs are compared by toString because URL.equals may resolve host names over the
        // network. The textual comparison never blocks, but it treats two URLs that differ only in
        // host letter case as different.
        return (activeEdit != null ? activeEdit.equals(site.activeEdit) : site.activeEdit == null) && createdDate.equals(site.createdDate) && (customPageOrdered != null ? customPageOrdered.equals(site.customPageOrdered) : site.customPageOrdered == null) && (description != null ? description.equals(site.description) : site.description == null) && (empty != null ? empty.equals(site.empty) : site.empty == null) && htmlDescription.equals(site.htmlDescription) && htmlShortDescription.equals(site.htmlShortDescription) && (iconUrl != null ? site.iconUrl != null && iconUrl.toString().equals(site.iconUrl.toString()) : site.iconUrl == null) && (iconUrlFull != null ? site.iconUrlFull != null && iconUrlFull.toString().equals(site.iconUrlFull.toString()) : site.iconUrlFull == null) && (infoUrl != null ? site.infoUrl != null && infoUrl.toString().equals(site.infoUrl.toString()) : site.infoUrl == null) && (infoUrlFull != null ? site.infoUrlFull != null && infoUrlFull.toString().equals(site.infoUrlFull.toString()) : site.infoUrlFull == null) && (joinable != null ? joinable.equals(site.joinable) : site.joinable == null) && (joinerRole != null ? joinerRole.equals(site.joinerRole) : site.joinerRole == null) && lastModified.equals(site.lastModified) && maintainRole.equals(site.maintainRole) && modifiedDate.equals(site.modifiedDate) && owner.equals(site.owner) && (props != null ? props.equals(site.props) : site.props == null) && (providerGroupId != null ? providerGroupId.equals(site.providerGroupId) : site.providerGroupId == null) && (pubView != null ? pubView.equals(site.pubView) : site.pubView == null) && (published != null ? published.equals(site.published) : site.published == null) && reference.equals(site.reference) && (shortDescription != null ? shortDescription.equals(site.shortDescription) : site.shortDescription == null) && (siteGroups != null ? siteGroups.equals(site.siteGroups) : site.siteGroups == null) && (siteGroupsList != null ? siteGroupsList.equals(site.siteGroupsList) : site.siteGroupsList == null) && siteOwner.equals(site.siteOwner) && sitePages.equals(site.sitePages) && (skin != null ? skin.equals(site.skin) : site.skin == null) && (softlyDeleted != null ? softlyDeleted.equals(site.softlyDeleted) : site.softlyDeleted == null) && (softlyDeletedDate != null ? softlyDeletedDate.equals(site.softlyDeletedDate) : site.softlyDeletedDate == null) && title.equals(site.title) && (type != null ? type.equals(site.type) : site.type == null) && userRoles.equals(site.userRoles) && entityId.equals(site.entityId) && entityTitle.equals(site.entityTitle) && (id != null ? id.equals(site.id) : site.id == null);
    }

    /**
     * Each step computes result = 31 * result + fieldHash, starting from Entity's hash; int
     * overflow simply wraps. Every field compared in equals is folded in here in the same order,
     * so a field added to one method must be added to the other to keep equal sites hashing
     * equally.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // For example, if super.hashCode() returned 7 and activeEdit is true, result becomes 31 *
        // 7 + 1231 = 1448. If activeEdit is null instead, it becomes 217.
        result = 31 * result + (activeEdit != null ? activeEdit.hashCode() : 0);
        result = 31 * result + createdDate.hashCode();
        result = 31 * result + (customPageOrdered != null ? customPageOrdered.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (empty != null ? empty.hashCode() : 0);
        result = 31 * result + htmlDescription.hashCode();
        result = 31 * result + htmlShortDescription.hashCode();
        // Hashing the string form matches equals, which compares URLs the same way. URL.hashCode
        // could also trigger host resolution.
        result = 31 * result + (iconUrl != null ? iconUrl.toString().hashCode() : 0);
        result = 31 * result + (iconUrlFull != null ? iconUrlFull.toString().hashCode() : 0);
        result = 31 * result + (infoUrl != null ? infoUrl.toString().hashCode() : 0);
        result = 31 * result + (infoUrlFull != null ? infoUrlFull.toString().hashCode() : 0);
        result = 31 * result + (joinable != null ? joinable.hashCode() : 0);
        result = 31 * result + (joinerRole != null ? joinerRole.hashCode() : 0);
        result = 31 * result + lastModified.hashCode();
        result = 31 * result + maintainRole.hashCode();
        result = 31 * result + modifiedDate.hashCode();
        result = 31 * result + owner.hashCode();
        result = 31 * result + (props != null ? props.hashCode() : 0);
        result = 31 * result + (providerGroupId != null ? providerGroupId.hashCode() : 0);
        result = 31 * result + (pubView != null ? pubView.hashCode() : 0);
        result = 31 * result + (published != null ? published.hashCode() : 0);
        result = 31 * result + reference.hashCode();
        result = 31 * result + (shortDescription != null ? shortDescription.hashCode() : 0);
        result = 31 * result + (siteGroups != null ? siteGroups.hashCode() : 0);
        result = 31 * result + (siteGroupsList != null ? siteGroupsList.hashCode() : 0);
        result = 31 * result + siteOwner.hashCode();
        result = 31 * result + sitePages.hashCode();
        result = 31 * result + (skin != null ? skin.hashCode() : 0);
        result = 31 * result + (softlyDeleted != null ? softlyDeleted.hashCode() : 0);
        result = 31 * result + (softlyDeletedDate != null ? softlyDeletedDate.hashCode() : 0);
        result = 31 * result + title.hashCode();
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + userRoles.hashCode();
        result = 31 * result + entityId.hashCode();
        result = 31 * result + entityTitle.hashCode();
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    /**
     * Delegates to the superclass clone chain and narrows the result to Site, so callers need no
     * cast. CloneNotSupportedException propagates unchanged.
     */
    @Override
    @NotNull
    public Site clone() throws CloneNotSupportedException {
        return (Site) super.clone();
    }

    @Override
    @NotNull
    public JsonObject toJsonObject() {
        // Uses the shared Gson from JalvoFen. The cast assumes that Gson writes a Site as a JSON
        // object; an adapter producing any other JSON element would raise ClassCastException.
        return (JsonObject) JalvoFen.getGSON().toJsonTree(this);
    }
}
