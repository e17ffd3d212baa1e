/*
 * Holds one user profile record as public final fields, all set in one constructor call that also
 * hands an entity reference and URL up to Entity. Equality and hashing build on Entity's own
 * equals and hashCode and then cover every field declared here. A nullable field matches only
 * another null and adds 0 to the hash. Copies come from the inherited clone, and JSON comes from
 * the shared Gson held by JalvoFen. The nested ProfileCollection pairs an entity prefix with an
 * array of profiles.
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
 * The fields are final references, not frozen values. The List, Map, Date and Object instances are
 * the ones the caller passed in, so changes made to them through another reference show up here
 * and in equals and hashCode.
 */
public class Profile extends Entity implements Serializable, Cloneable, JsonSerializable {

    @Nullable
    public final String academicProfileUrl;
    @Nullable
    public final String birthday;
    @Nullable
    public final String birthdayDisplay;
    @Nullable
    public final String businessBiography;
    @Nullable
    public final String course;
    @Nullable
    public final String department;
    @Nullable
    public final String facsimile;
    @Nullable
    public final String favouriteBooks;
    @Nullable
    public final String favouriteMovies;
    @Nullable
    public final String favouriteQuotes;
    @Nullable
    public final String favouriteTvShows;
    @Nullable
    public final String homepage;
    @Nullable
    public final String mobilephone;
    @Nullable
    public final String nickname;
    @Nullable
    public final String personalSummary;
    @Nullable
    public final String position;
    @Nullable
    public final String publications;
    @Nullable
    public final String room;
    @Nullable
    public final String school;
    @Nullable
    public final String staffProfile;
    @Nullable
    public final String subjects;
    @Nullable
    public final String universityProfileUrl;
    @Nullable
    public final String workphone;
    @Nullable
    public final Date dateOfBirth;
    @Nullable
    public final Map<String, Object> props;
    @Nullable
    public final Object status;

    @NotNull
    public final List<Object> companyProfiles;
    @NotNull
    public final String displayName;
    @NotNull
    public final String email;
    /**
     * Both URL fields are compared and hashed through toString(), so two profiles match only when
     * the URL text is identical. URL.equals and URL.hashCode would instead involve host name
     * resolution.
     */
    @NotNull
    public final URL imageThumbUrl;
    @NotNull
    public final URL imageUrl;
    /**
     * This is a boxed Boolean compared with equals, so two separate Boolean.TRUE-valued fields
     * still match.
     */
    @NotNull
    public final Boolean locked;
    @NotNull
    public final Object socialInfo;
    @NotNull
    public final String userUuid;

    // TODO! do these  always exist?
    @NotNull
    public final String entityId;

    @Nullable
    public final String entityTitle;

    @Nullable
    public final String id;

    /**
     * Parameters are positional and most of them are String. The order here (id, entityReference,
     * entityURL, then the profile fields, ending with entityId and entityTitle) differs from the
     * field declarations, and swapping two String arguments still compiles.
     */
    public Profile(@Nullable String id,
                   @NotNull String entityReference,
                   @NotNull URL entityURL,
                   @Nullable String academicProfileUrl,
                   @Nullable String birthday,
                   @Nullable String birthdayDisplay,
                   @Nullable String businessBiography,
                   @NotNull List<Object> companyProfiles,
                   @Nullable String course,
                   @Nullable Date dateOfBirth,
                   @Nullable String department,
                   @NotNull String displayName,
                   @NotNull String email,
                   @Nullable String facsimile,
                   @Nullable String favouriteBooks,
                   @Nullable String favouriteMovies,
                   @Nullable String favouriteQuotes,
                   @Nullable String favouriteTvShows,
                   @Nullable String homepage,
                   @NotNull URL imageThumbUrl,
                   @NotNull URL imageUrl,
                   @NotNull Boolean locked,
                   @Nullable String mobilephone,
                   @Nullable String nickname,
                   @Nullable String personalSummary,
                   @Nullable String position,
                   @Nullable Map<String, Object> props,
                   @Nullable String publications,
                   @Nullable String room,
                   @Nullable String school,
                   @NotNull Object socialInfo,
                   @Nullable String staffProfile,
                   @Nullable Object status,
                   @Nullable String subjects,
                   @Nullable String universityProfileUrl,
                   @NotNull String userUuid,
                   @Nullable String workphone,
                   @NotNull String entityId,
                   @Nullable String entityTitle) {
        // Profile's own equals and hashCode never read these two arguments directly. They count
        // only as far as Entity's equals and hashCode do.
        super(entityReference, entityURL);
        this.academicProfileUrl = academicProfileUrl;
        this.birthday = birthday;
        this.birthdayDisplay = birthdayDisplay;
        this.businessBiography = businessBiography;
        // The list is kept by reference, not copied, so a caller that later adds to it changes
        // this profile's equality and hash.
        this.companyProfiles = companyProfiles;
        this.course = course;
        this.dateOfBirth = dateOfBirth;
        this.department = department;
        this.displayName = displayName;
        this.email = email;
        this.facsimile = facsimile;
        this.favouriteBooks = favouriteBooks;
        this.favouriteMovies = favouriteMovies;
        this.favouriteQuotes = favouriteQuotes;
        this.favouriteTvShows = favouriteTvShows;
        this.homepage = homepage;
        this.imageThumbUrl = imageThumbUrl;
        this.imageUrl = imageUrl;
        this.locked = locked;
        this.mobilephone = mobilephone;
        this.nickname = nickname;
        this.personalSummary = personalSummary;
        this.position = position;
        // The map is stored as given. It may be null, and when present its entries can still
        // change through the caller's reference.
        this.props = props;
        this.publications = publications;
        this.room = room;
        this.school = school;
        this.socialInfo = socialInfo;
        this.staffProfile = staffProfile;
        this.status = status;
        this.subjects = subjects;
        this.universityProfileUrl = universityProfileUrl;
        this.userUuid = userUuid;
        this.workphone = workphone;
        this.entityId = entityId;
        this.entityTitle = entityTitle;
        this.id = id;
    }

    /**
     * Checks run from cheapest to most specific, and the field chain stops at the first mismatch,
     * so the order of the && terms affects only speed, not the result.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(@Nullable Object object) {
        // A null argument returns false before any field access.
        if (object == null) return false;
        if (this == object) return true;
        // Any Profile subclass instance passes this check, so comparison goes on to the
        // Entity-level and field checks.
        if (!(object instanceof Profile)) return false;
        // Entity's comparison must agree before any Profile field is looked at.
        if (!super.equals(object)) return false;
        Profile profile = (Profile) object;
        // The same fields feed hashCode, and the URLs are compared as text in both methods. This
        // keeps equal profiles with equal hashes. If a field is added to one method and not the
        // other, that rule breaks.
        return (academicProfileUrl != null
                ? academicProfileUrl.equals(profile.academicProfileUrl)
                : profile.academicProfileUrl == null) && (birthday != null
                ? birthday.equals(profile.birthday)
                : profile.birthday == null) && (birthdayDisplay != null
                ? birthdayDisplay.equals(profile.birthdayDisplay)
                : profile.birthdayDisplay == null) && (businessBiography != null
                ? businessBiography.equals(profile.businessBiography)
                : profile.businessBiography == null) && companyProfiles.equals(profile.companyProfiles) && (course != null
                ? course.equals(profile.course)
                : profile.course == null) && (dateOfBirth != null
                ? dateOfBirth.equals(profile.dateOfBirth)
                : profile.dateOfBirth == null) && (department != null
                ? department.equals(profile.department)
                : profile.department == null) && displayName.equals(profile.displayName) && email.equals(profile.email) && (facsimile != null
                ? facsimile.equals(profile.facsimile)
                : profile.facsimile == null) && (favouriteBooks != null
                ? favouriteBooks.equals(profile.favouriteBooks)
                : profile.favouriteBooks == null) && (favouriteMovies != null
                ? favouriteMovies.equals(profile.favouriteMovies)
                : profile.favouriteMovies == null) && (favouriteQuotes != null
                ? favouriteQuotes.equals(profile.favouriteQuotes)
                : profile.favouriteQuotes == null) && (favouriteTvShows != null
                ? favouriteTvShows.equals(profile.favouriteTvShows)
                : profile.favouriteTvShows == null) && (homepage != null
                ? homepage.equals(profile.homepage)
                : profile.homepage == null) && imageThumbUrl.toString().equals(profile.imageThumbUrl.toString()) && imageUrl.toString().equals(profile.imageUrl.toString()) && locked.equals(profile.locked) && (mobilephone != null
                ? mobilephone.equals(profile.mobilephone)
                : profile.mobilephone == null) && (nickname != null
                ? nickname.equals(profile.nickname)
                : profile.nickname == null) && (personalSummary != null
                ? personalSummary.equals(profile.personalSummary)
                : profile.personalSummary == null) && (position != null
                ? position.equals(profile.position)
                : profile.position == null) && (props != null
                ? props.equals(profile.props)
                : profile.props == null) && (publications != null
                ? publications.equals(profile.publications)
                : profile.publications == null) && (room != null
                ? room.equals(profile.room)
                : profile.room == null) && (school != null
                ? school.equals(profile.school)
                : profile.school == null) && socialInfo.equals(profile.socialInfo) && (staffProfile != null
                ? staffProfile.equals(profile.staffProfile)
                : profile.staffProfile == null) && (status != null
                ? status.equals(profile.status)
                : profile.status == null) && (subjects != null
                ? subjects.equals(profile.subjects)
                : profile.subjects == null) && (universityProfileUrl != null
                ? universityProfileUrl.equals(profile.universityProfileUrl)
                : profile.universityProfileUrl == null) && userUuid.equals(profile.userUuid) && (workphone != null
                ? workphone.equals(profile.workphone)
                : profile.workphone == null) && entityId.equals(profile.entityId) && (entityTitle != null
                ? entityTitle.equals(profile.entityTitle)
                : profile.entityTitle == null) && (id != null
                ? id.equals(profile.id)
                : profile.id == null)
                ;
    }

    /**
     * Uses the usual multiply-by-31 fold. For example, if super.hashCode() gave 1 and
     * academicProfileUrl were null, result would be 31 after the first field step. A non-null
     * value adds its own hash on top of that, and int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        // Seeding from Entity's hash makes profiles that differ only in Entity state likely to
        // hash apart.
        int result = super.hashCode();
        result = 31 * result + (academicProfileUrl != null ? academicProfileUrl.hashCode() : 0);
        result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
        result = 31 * result + (birthdayDisplay != null ? birthdayDisplay.hashCode() : 0);
        result = 31 * result + (businessBiography != null ? businessBiography.hashCode() : 0);
        result = 31 * result + companyProfiles.hashCode();
        result = 31 * result + (course != null ? course.hashCode() : 0);
        result = 31 * result + (dateOfBirth != null ? dateOfBirth.hashCode() : 0);
        result = 31 * result + (department != null ? department.hashCode() : 0);
        result = 31 * result + displayName.hashCode();
        result = 31 * result + email.hashCode();
        result = 31 * result + (facsimile != null ? facsimile.hashCode() : 0);
        result = 31 * result + (favouriteBooks != null ? favouriteBooks.hashCode() : 0);
        result = 31 * result + (favouriteMovies != null ? favouriteMovies.hashCode() : 0);
        result = 31 * result + (favouriteQuotes != null ? favouriteQuotes.hashCode() : 0);
        result = 31 * result + (favouriteTvShows != null ? favouriteTvShows.hashCode() : 0);
        result = 31 * result + (homepage != null ? homepage.hashCode() : 0);
        // Hashing the URL text mirrors the toString() comparison in equals, so equal profiles get
        // equal hashes.
        result = 31 * result + imageThumbUrl.toString().hashCode();
        result = 31 * result + imageUrl.toString().hashCode();
        result = 31 * result + locked.hashCode();
        result = 31 * result + (mobilephone != null ? mobilephone.hashCode() : 0);
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (personalSummary != null ? personalSummary.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (props != null ? props.hashCode() : 0);
        result = 31 * result + (publications != null ? publications.hashCode() : 0);
        result = 31 * result + (room != null ? room.hashCode() : 0);
        result = 31 * result + (school != null ? school.hashCode() : 0);
        result = 31 * result + socialInfo.hashCode();
        result = 31 * result + (staffProfile != null ? staffProfile.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (subjects != null ? subjects.hashCode() : 0);
        result = 31 * result + (universityProfileUrl != null ? universityProfileUrl.hashCode() : 0);
        result = 31 * result + userUuid.hashCode();
        result = 31 * result + (workphone != null ? workphone.hashCode() : 0);
        result = 31 * result + entityId.hashCode();
        result = 31 * result + (entityTitle != null ? entityTitle.hashCode() : 0);
        // id is hashed last, matching its place at the end of the equals chain.
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    /**
     * Implementing Cloneable lets the inherited clone run. If that clone is Object's, the copy is
     * shallow, and the list, map, date and other object fields are shared with the original.
     */
    @Override
    @NotNull
    public Profile clone() throws CloneNotSupportedException {
        // The cast holds because the inherited clone returns an object of the runtime class, here
        // Profile.
        return (Profile) super.clone();
    }

    /**
     * Gson reads fields reflectively, and whether null fields appear in the output depends on that
     * shared instance's null-serialization setting.
     */
    @Override
    @NotNull
    public JsonObject toJsonObject() {
        // Conversion goes through the shared Gson from JalvoFen, so its configuration decides the
        // output. The cast assumes the resulting tree is a JSON object; anything else throws
        // ClassCastException here.
        return (JsonObject) JalvoFen.getGSON().toJsonTree(this);
    }

    /**
     * This is an inner class rather than a nested static one, so creating one needs an enclosing
     * Profile instance, as in profile.new ProfileCollection(prefix, array).
     */
    public class ProfileCollection {
        @NotNull
        public final String entityPrefix;
        @NotNull
        public final Profile[] profile_collection;

        /**
         * The array is kept by reference, so its elements can still be replaced through the
         * caller's copy even though the field itself is final.
         */
        public ProfileCollection(@NotNull String entityPrefix, @NotNull Profile[] profile_collection) {
            this.entityPrefix = entityPrefix;
            this.profile_collection = profile_collection;
        }
    }
}
