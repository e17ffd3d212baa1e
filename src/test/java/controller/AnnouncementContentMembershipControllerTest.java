/*
 * Runs the announcement, content and membership controllers against StandInServer and its shipped
 * data, each test signing in afresh through signedIn. The content tests build a folder tree from
 * the flat site listing and check that sizes add up through nested folders and switch units above
 * 1024 bytes. The download test reads a file's exact bytes, then checks that the same request
 * fails with 401 once signed out. The file helper builds a Content by hand, so size formatting can
 * be tested with any size.
 */
package controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import exceptions.HttpCodeException;

import jalvoFen.JalvoFen;
import jalvoFen.StandInTest;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import models.Announcement;
import models.Content;
import models.Membership;

import okio.Okio;

import org.junit.Test;

public class AnnouncementContentMembershipControllerTest extends StandInTest {
    @Test
    public void siteGivesTheSitesAnnouncementsWithTheirAttachments() throws IOException {
        Announcement[] announcements = signedIn("bob", "bob-pass").announcement.site("math101");
        assertEquals(2, announcements.length);
        assertEquals("Welcome to Calculus I", announcements[0].title);
        assertEquals(2, announcements[0].attachments.size());
        assertEquals("limits.txt", announcements[0].attachments.get(1).name);
        // Attachment urls come back absolute because the server prefixes its own base to every url
        // field holding a path, so the expected text is built from server.base.
        assertEquals(server.base + "/access/content/group/math101/syllabus.txt", announcements[0].attachments.get(0).url.toString());
        assertEquals("Midterm date", announcements[1].title);
        assertEquals(0, announcements[1].attachments.size());
    }

    @Test
    public void siteContentsBuildTheShippedFolderTree() throws IOException {
        Content.ContentFolder root = new Content.ContentFolder(null, signedIn("alice", "alice-pass").content.site("math101"));
        assertNull(root.name);
        assertEquals("syllabus.txt", root.files.get(0).title);
        assertEquals(1, root.folders.size());
        Content.ContentFolder lectures = root.folders.get(0);
        assertEquals("Lectures", lectures.name);
        assertEquals("overview.txt", lectures.files.get(0).title);
        assertEquals("Week1", lectures.folders.get(0).name);
        assertEquals("limits.txt", lectures.folders.get(0).files.get(0).title);
        assertEquals("Week2", lectures.folders.get(1).name);
        // 111 is the size of the files directly in the root and 23 + 25 + 27 those under Lectures
        // and its week folders, so a folder's size counts everything nested in it.
        assertEquals(111 + 27 + 23 + 25, root.getSize());
        assertEquals(23 + 25 + 27, lectures.getSize());
    }

    @Test
    public void sizeAsStringTurnsToKilobytesAbove1024Bytes() throws IOException {
        Content exactly = file(1024);
        // Exactly 1024 bytes still prints in bytes; only a size above 1024 switches to KB, as 1536
        // / 1024 = 1.5 shows.
        assertEquals("1024.0 B", exactly.getSizeAsString());
        assertEquals("1.5 KB", file(1536).getSizeAsString());
        assertEquals("1024.0 B", new Content.ContentFolder(null, new Content[]{exactly}).getSizeAsString());
        // A folder formats its summed size: 1024 + 512 = 1536 bytes prints as 1.5 KB.
        assertEquals("1.5 KB", new Content.ContentFolder(null, new Content[]{exactly, file(512)}).getSizeAsString());
    }

    @Test
    public void downloadGivesTheFilesExactBytes() throws IOException {
        JalvoFen alice = signedIn("alice", "alice-pass");
        Content limits = new Content.ContentFolder(null, alice.content.site("math101")).folders.get(0).folders.get(0).files.get(0);
        try (InputStream stream = alice.content.download(limits)) {
            // The expected text holds a non-ASCII arrow, so comparing UTF-8 bytes shows the
            // download is byte for byte, not re-encoded.
            assertArrayEquals("lim x→0 sin(x)/x = 1\n".getBytes(StandardCharsets.UTF_8), Okio.buffer(Okio.source(stream)).readByteArray());
        }
        // The text has 21 characters, but the arrow takes three bytes in UTF-8, giving 23; the
        // server computes size from those bytes, so size and download agree.
        assertEquals(23, (int) limits.size);
        alice.signOut();
        // The Content still holds its url after signOut, but the request no longer carries a live
        // session, so download throws HttpCodeException with 401.
        assertEquals(401, assertThrows(HttpCodeException.class, () -> alice.content.download(limits)).code);
    }

    @Test
    public void myListsOnlyTheSignedInUsersMemberships() throws IOException {
        Membership[] memberships = signedIn("bob", "bob-pass").membership.my();
        assertEquals(2, memberships.length);
        // Order follows the membership records in the data file, which the server filters in list
        // order.
        assertEquals("/site/math101", memberships[0].locationReference);
        assertEquals("/site/chem303", memberships[1].locationReference);
        assertEquals("u1002", memberships[1].userId);
        assertEquals("maintain", memberships[1].memberRole);
    }

    @Test
    public void anUnknownSiteIsNotFound() throws IOException {
        JalvoFen alice = signedIn("alice", "alice-pass");
        assertEquals(404, assertThrows(HttpCodeException.class, () -> alice.announcement.site("nosuch")).code);
        // Both listings give 404 for a site id that matches no site, not an empty collection.
        assertEquals(404, assertThrows(HttpCodeException.class, () -> alice.content.site("nosuch")).code);
    }

    private static Content file(int size) throws IOException {
        URL url = new URL(server.base + "/file");
        return new Content("/content/file", url, "author", "/", null, new Date(0), size, "file", "text/plain", url, "file");
    }
}
