/*
 * Holds one immutable page of a site. All thirteen fields are final and are set once by the
 * constructor, and props is the only one marked nullable. equals accepts only the exact same
 * runtime class and then compares every field, the URL by its string form. hashCode folds the same
 * fields in the same order with multiplier 31. clone gives a field-by-field copy and toJsonObject
 * gives a Gson tree.
 */
package models;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.net.URL;
import java.util.Map;

import models.abstracts.JsonSerializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalvoFen.JalvoFen;

public class SitePage implements Serializable, Cloneable, JsonSerializable {
    @NotNull
    public final Boolean activeEdit;

    @NotNull
    public final String id;

    @NotNull
    public final Integer layout;

    @NotNull
    public final String layoutTitle;

    @NotNull
    public final Boolean popUp;

    /**
     * Boxed Integer fields are compared with equals, so two positions of 200 match by value even
     * though they may be distinct Integer objects.
     */
    @NotNull
    public final Integer position;

    @Nullable
    public final Map<String, String> props;

    @NotNull
    public final String reference;

    @NotNull
    public final String siteId;

    @NotNull
    public final String skin;

    @NotNull
    public final String title;

    @NotNull
    public final Boolean titleCustom;

    @NotNull
    public final URL url;

    /**
     * activeEdit and popUp come last here, although they are declared first among the fields.
     * Several adjacent parameters share the type String, so misordered arguments still compile.
     */
    public SitePage(@NotNull final String id,
                    @NotNull final Integer layout,
                    @NotNull final String layoutTitle,
                    @NotNull final Integer position,
                    @Nullable final Map<String, String> props,
                    @NotNull final String reference,
                    @NotNull final String siteId,
                    @NotNull final String skin,
                    @NotNull final String title,
                    @NotNull final Boolean titleCustom,
                    @NotNull final URL url,
                    @NotNull final Boolean activeEdit,
                    @NotNull final Boolean popUp) {
        this.id = id;
        this.layout = layout;
        this.layoutTitle = layoutTitle;
        this.position = position;
        this.props = props;
        this.reference = reference;
        this.siteId = siteId;
        this.skin = skin;
        this.title = title;
        this.titleCustom = titleCustom;
        this.url = url;
        this.activeEdit = activeEdit;
        this.popUp = popUp;
    }

    @Override
    public boolean equals(@Nullable final Object object) {
        if(this == object) return true;
        // getClass makes a subclass instance never equal a plain SitePage. This is stricter than
        // the instanceof test in Site.equals.
        if(object == null || getClass() != object.getClass()) return false;

        final SitePage sitePage = (SitePage) object;
        // The URL is compared by its text, avoiding the host resolution that URL.equals may
        // perform.
        return id.equals(sitePage.id) && layout.equals(sitePage.layout) && layoutTitle.equals(sitePage.layoutTitle) && position.equals(sitePage.position) && (props != null ? props.equals(sitePage.props) : sitePage.props == null) && reference.equals(sitePage.reference) && siteId.equals(sitePage.siteId) && skin.equals(sitePage.skin) && title.equals(sitePage.title) && titleCustom.equals(sitePage.titleCustom) && url.toString().equals(sitePage.url.toString()) && activeEdit.equals(sitePage.activeEdit) && popUp.equals(sitePage.popUp);
    }

    @Override
    public int hashCode() {
        // The fold starts from id rather than super.hashCode(). Object's identity-based hash would
        // give equal pages different hashes.
        int result = id.hashCode();
        result = 31 * result + layout.hashCode();
        result = 31 * result + layoutTitle.hashCode();
        result = 31 * result + position.hashCode();
        result = 31 * result + (props != null ? props.hashCode() : 0);
        result = 31 * result + reference.hashCode();
        result = 31 * result + siteId.hashCode();
        result = 31 * result + skin.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + titleCustom.hashCode();
        result = 31 * result + url.toString().hashCode();
        result = 31 * result + activeEdit.hashCode();
        result = 31 * result + popUp.hashCode();
        return result;
    }

    @NotNull
    @Override
    public SitePage clone() throws CloneNotSupportedException {
        // Because SitePage implements Cloneable and its superclass is Object, Object.clone does
        // not throw here. It returns a shallow copy that shares the same props map and URL.
        return (SitePage) super.clone();
    }

    @Override
    @NotNull
    public JsonObject toJsonObject() {
        return (JsonObject) JalvoFen.getGSON().toJsonTree(this);
    }
}
