/*
 * Models a site's gradebook: Entity's reference and URL plus the site id, the site name and a list
 * of GradeBookDetail rows, each naming an item and a user. GradeBookController fills it from JSON,
 * either as a single object or through GradeBookCollection for a list. GradeBook and
 * GradeBookDetail both give equality and hashing over all their own fields and turn themselves
 * back into JSON with the shared Gson.
 */
package models;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.net.URL;
import java.util.Date;
import java.util.List;

import models.abstracts.Entity;
import models.abstracts.JsonSerializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalvoFen.JalvoFen;

public class GradeBook extends Entity implements Serializable, Cloneable, JsonSerializable {

    /**
     * Lista dos detalhes das avaliações.
     */
    @NotNull
    public final List<GradeBookDetail> assignments;
    /**
     * ID do site.
     */
    @NotNull
    public final String siteId;
    /**
     * Nome de apresentação do site.
     */
    @NotNull
    public final String siteName;

    /**
     * The list is stored as passed, without a copy, so later changes to it also change this
     * gradebook's equality and hash.
     */
    public GradeBook(@NotNull String entityReference, @NotNull URL entityURL, @NotNull List<GradeBookDetail> assignments, @NotNull String siteId, @NotNull String siteName) {
        super(entityReference, entityURL);
        this.assignments = assignments;
        this.siteId = siteId;
        this.siteName = siteName;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if(this == object) {
            return true;
        } else if(!(object instanceof GradeBook)) {
            return false;
        } else if(!super.equals(object)) {
            return false;
        } else {
            GradeBook gradeBook = (GradeBook) object;
            return assignments.equals(gradeBook.assignments) && siteId.equals(gradeBook.siteId) && siteName.equals(gradeBook.siteName);
        }
    }

    @Override
    public int hashCode() {
        // Starts from Entity's hash and folds in the same three fields that equals checks, each
        // multiplied in by 31.
        int result = super.hashCode();
        result = 31 * result + assignments.hashCode();
        result = 31 * result + siteId.hashCode();
        result = 31 * result + siteName.hashCode();
        return result;
    }

    @Override
    @NotNull
    public GradeBook clone() throws CloneNotSupportedException {
        // Returns the superclass clone cast to GradeBook. Nothing is duplicated here, so the
        // assignments list is not copied by this method.
        return (GradeBook) super.clone();
    }

    @Override
    @NotNull
    public JsonObject toJsonObject() {
        return (JsonObject)JalvoFen.getGSON().toJsonTree(this);
    }

    /**
     * One user's grade for one item. Comment, date, grade and grader may be null, while item name,
     * points, user id and user name are expected to be present. As a non-static inner class, any
     * instance created in code is tied to an enclosing GradeBook.
     */
    public class GradeBookDetail implements Serializable, Cloneable, JsonSerializable {
        /**
         * Comentário dado pelo corretor.
         */
        @Nullable
        public final String comment;
        /**
         * Data que a nota foi informada.
         */
        @Nullable
        public final Date dateRecorded;
        @Nullable
        public final String grade;
        /**
         * ID do corretor na plataforma.
         */
        @Nullable
        public final String graderUserId;
        /**
         * Nome do item a ser dado nota.
         */
        @NotNull
        public final String itemName;
        /**
         * A boxed Double, compared with Double.equals, under which NaN equals NaN and 0.0 differs
         * from -0.0.
         */
        @NotNull
        public final Double points;
        /**
         * ID do usuário.
         */
        @NotNull
        public final String userId;
        /**
         * Nome do usuário no site.
         */
        @NotNull
        public final String userName;

        public GradeBookDetail(@Nullable String comment, @Nullable Date dateRecorded, @Nullable String grade, @Nullable String graderUserId, @NotNull String itemName, @NotNull Double points, @NotNull String userId, @NotNull String userName) {
            this.comment = comment;
            this.dateRecorded = dateRecorded;
            this.grade = grade;
            this.graderUserId = graderUserId;
            this.itemName = itemName;
            this.points = points;
            this.userId = userId;
            this.userName = userName;
        }

        @Override
        public boolean equals(@Nullable Object object) {
            // Null is rejected before the identity test. Unlike GradeBook, this class has no
            // superclass state to compare.
            if(object == null) {
                return false;
            } else if(this == object) {
                return true;
            } else if(!(object instanceof GradeBookDetail)) {
                return false;
            } else {
                GradeBookDetail that = (GradeBookDetail) object;
                // Each nullable field counts as equal when both sides are null. The four required
                // fields are compared directly and would throw if null.
                return (comment != null ? comment.equals(that.comment) : that.comment == null) && (dateRecorded != null ? dateRecorded.equals(that.dateRecorded) : that.dateRecorded == null) && (grade != null ? grade.equals(that.grade) : that.grade == null) && (graderUserId != null ? graderUserId.equals(that.graderUserId) : that.graderUserId == null) && itemName.equals(that.itemName) && points.equals(that.points) && userId.equals(that.userId) && userName.equals(that.userName);
            }
        }

        @Override
        public int hashCode() {
            // Starts from the comment's hash, with 0 for null, and never uses the enclosing
            // GradeBook, so the outer object affects neither equality nor hashing.
            int result = comment != null ? comment.hashCode() : 0;
            result = 31 * result + (dateRecorded != null ? dateRecorded.hashCode() : 0);
            result = 31 * result + (grade != null ? grade.hashCode() : 0);
            result = 31 * result + (graderUserId != null ? graderUserId.hashCode() : 0);
            result = 31 * result + itemName.hashCode();
            result = 31 * result + points.hashCode();
            result = 31 * result + userId.hashCode();
            result = 31 * result + userName.hashCode();
            return result;
        }

        @Override
        @NotNull
        protected GradeBookDetail clone() throws CloneNotSupportedException {
            // Protected, unlike GradeBook.clone, so only classes in this package and subclasses
            // can call it. The Date is shared with the copy.
            return (GradeBookDetail) super.clone();
        }

        @Override
        @NotNull
        public JsonObject toJsonObject() {
            // The row is serialized with the shared Gson, so dateRecorded is written in whatever
            // date format that instance uses.
            return (JsonObject)JalvoFen.getGSON().toJsonTree(this);
        }
    }

    @SuppressWarnings("unused")
    public class GradeBookCollection {
        @NotNull
        public final String entityPrefix;
        @NotNull
        public final GradeBook[] gradebook_collection;

        public GradeBookCollection(@NotNull String entityPrefix, @NotNull GradeBook[] gradebook_collection) {
            this.entityPrefix = entityPrefix;
            this.gradebook_collection = gradebook_collection;
        }
    }
}
