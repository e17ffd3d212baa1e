/*
 * Models a file from the service and sorts such files into a folder tree. Content keeps the file's
 * metadata in mutable fields and gives value equality and a readable size. ContentFolder is built
 * from a flat array: it reads each Content's container path one folder name at a time, reusing or
 * creating a child folder for each name, until the path is "/" and the file goes into that
 * folder's files. Building the tree rewrites each Content's container, so every item passed in
 * ends with container "/".
 */
package models;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import models.abstracts.Entity;
import models.abstracts.JsonSerializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalvoFen.JalvoFen;

public class Content extends Entity implements Serializable, Cloneable, JsonSerializable {

    /**
     * Unlike the other models, these fields are not final, because ContentFolder.addContent
     * reassigns container in place while filing the item.
     */
    @NotNull
    public String author;
    /**
     * O container tem uma extrutura de pastas correspondente ao caminho ao qual o arquivo 'content' se encontra.
     */
    @NotNull
    public String container;
    @Nullable
    public String description;
    @NotNull
    public Date modifiedDate;
    /**
     * Treated as a byte count by getSizeAsString. It is unboxed whenever it is summed or
     * formatted, so a null here would throw NullPointerException.
     */
    @NotNull
    public Integer size;
    @NotNull
    public String title;
    @NotNull
    public String type;
    @NotNull
    public URL url;
    @NotNull
    public String entityTitle;


    public Content(@NotNull String entityReference, @NotNull URL entityURL, @NotNull String author, @NotNull String container, String description, @NotNull Date modifiedDate, @NotNull Integer size, @NotNull String title, @NotNull String type, @NotNull URL url, @NotNull String entityTitle) {
        super(entityReference, entityURL);
        this.author = author;
        this.container = container;
        this.description = description;
        this.modifiedDate = modifiedDate;
        this.size = size;
        this.title = title;
        this.type = type;
        this.url = url;
        this.entityTitle = entityTitle;
    }

    @NotNull
    public String getSizeAsString() {
        // Divides by 1024 at most three times, each time only if the value is still above 1024. So
        // 1536 gives 1.5 KB, 3145728 gives 3.0 MB, and exactly 1024 stays 1024.0 B. String.format
        // uses the default locale, so the decimal mark may be a comma.
        float bytes = this.size;
        String postFix = "B";
        if(bytes > 1024) {
            bytes /= 1024;
            postFix = "KB";
        }
        if(bytes > 1024) {
            bytes /= 1024;
            postFix = "MB";
        }
        if(bytes > 1024) {
            bytes /= 1024;
            postFix = "GB";
        }
        return String.format("%.1f %s", bytes, postFix);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Content)) {
            return false;
        } else if (!super.equals(object)) {
            return false;
        } else {
            Content content = (Content) object;
            // URLs are compared by their string form, so two of them match only when textually
            // equal. This also avoids URL.equals, which may resolve host names.
            return author.equals(content.author) && container.equals(content.container) && (description != null ? description.equals(content.description) : content.description == null) && modifiedDate.equals(content.modifiedDate) && size.equals(content.size) && title.equals(content.title) && type.equals(content.type) && url.toString().equals(content.url.toString()) && entityTitle.equals(content.entityTitle);
        }
    }


    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + author.hashCode();
        result = 31 * result + container.hashCode();
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + modifiedDate.hashCode();
        result = 31 * result + size.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + type.hashCode();
        // Hashes the URL string so that hashing agrees with the string comparison in equals.
        result = 31 * result + url.toString().hashCode();
        result = 31 * result + entityTitle.hashCode();
        return result;
    }

    @Override
    @NotNull
    public Content clone() throws CloneNotSupportedException {
        return (Content) super.clone();
    }

    @Override
    @NotNull
    public JsonObject toJsonObject() {
        return (JsonObject)JalvoFen.getGSON().toJsonTree(this);
    }

    /**
     * One folder node of the tree. files and folders keep insertion order, and name may be null,
     * as for a root built with null.
     */
    public static class ContentFolder implements Serializable, Cloneable, JsonSerializable {

        @Nullable
        public String name;
        @NotNull
        public List<Content> files;
        @NotNull
        public List<ContentFolder> folders;

        /**
         * Each content goes through addContent, so a deep container builds its whole chain of
         * subfolders during construction.
         */
        public ContentFolder(@Nullable String name, @NotNull Content[] contents) {
            this.files = new ArrayList<>();
            this.folders = new ArrayList<>();
            this.name = name;
            for(Content content : contents) {
                addContent(content);
            }
        }

        /**
         * Adds up, as a long, the sizes of this folder's files and of all subfolders, recursively.
         */
        public long getSize() {
            long result = 0;
            for(Content content : this.files) {
                result += content.size;
            }
            for(ContentFolder contentFolder : this.folders) {
                result += contentFolder.getSize();
            }
            return result;
        }

        @NotNull
        public String getSizeAsString() {
            // Uses the same scaling as Content.getSizeAsString, applied to the recursive total.
            // Converting the long to float keeps only about seven significant digits.
            float bytes = getSize();
            String postFix = "B";
            if(bytes > 1024) {
                bytes /= 1024;
                postFix = "KB";
            }
            if(bytes > 1024) {
                bytes /= 1024;
                postFix = "MB";
            }
            if(bytes > 1024) {
                bytes /= 1024;
                postFix = "GB";
            }
            return String.format("%.1f %s", bytes, postFix);
        }

        public void addContent(Content content) {
            // A container of exactly "/" files the item directly in this folder. Any other
            // container is expected to start and end with a slash, such as "/a/b/".
            if(content.container.equals("/")) {
                this.files.add(content);
            } else {
                // Retira a primeira pasta do container e coloca o conteúdo na subpasta com esse nome
                List<String> parts = split(content);
                // For "/a/b/", split gives [a, b], so firstFolder is a and container becomes
                // "/b/". Inside child folder a, the same steps give folder b with container "/",
                // where the item is filed.
                String firstFolder = parts != null ? parts.remove(0) : null;
                content.container = join(parts);
                // Reuses the first child folder with this name if there is one. Otherwise a new
                // child is created, and its constructor files the content.
                Integer index = searchFolderIndex(firstFolder);
                if(index == null) {
                    this.folders.add(new ContentFolder(firstFolder, new Content[]{content}));
                } else {
                    this.folders.get(index).addContent(content);
                }
            }
        }

        @Nullable
        private List<String> split(Content content) {
            // Drops the first and last characters and writes the result back into
            // content.container before splitting on "/".
            content.container = content.container.substring(1, content.container.length() - 1);
            String[] strings = content.container.split("/");
            List<String> list = new ArrayList<>(strings.length);
            Collections.addAll(list, strings);
            return list;
        }

        @NotNull
        private String join(@NotNull List<String> toJoin) {
            // Puts a slash before the first name and after each name, so [b] gives "/b/". An empty
            // list gives "/", which is where addContent stops.
            String str = "/";
            for(String string : toJoin) {
                str += string + "/";
            }
            return str;
        }

        @Nullable
        private Integer searchFolderIndex(@NotNull String string) {
            // Linear scan that returns the index of the first child with an equal name, or null
            // when none matches; addContent then creates a new folder.
            for(int i = 0; i < this.folders.size(); i++) {
                if(string.equals(this.folders.get(i).name)) {
                    return i;
                }
            }
            return null;
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if(object == null) {
                return false;
            } else if(this == object) {
                return true;
            } else if(!(object instanceof ContentFolder)) {
                return false;
            }
            ContentFolder that = (ContentFolder) object;
            // The names are compared, then files and folders with List.equals. That comparison
            // depends on order and recurses into the child folders.
            return (name != null ? name.equals(that.name) : that.name == null) && files.equals(that.files) && folders.equals(that.folders);

        }

        @Override
        public int hashCode() {
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + files.hashCode();
            result = 31 * result + folders.hashCode();
            return result;
        }

        @Override
        @NotNull
        protected ContentFolder clone() throws CloneNotSupportedException {
            // Object.clone copies the references, so the copy shares the same files and folders
            // lists with the original.
            return (ContentFolder) super.clone();
        }

        @Override
        @NotNull
        public JsonObject toJsonObject() {
            return (JsonObject)JalvoFen.getGSON().toJsonTree(this);
        }
    }
    @SuppressWarnings("unused")
    public class ContentCollection {
        @NotNull
        public final String entityPrefix;
        @NotNull
        public final Content[] content_collection;

        public ContentCollection(@NotNull String entityPrefix, @NotNull Content[] content_collection) {
            this.entityPrefix = entityPrefix;
            this.content_collection = content_collection;
        }
    }
}
