/*
 * Tests the site, user and profile controllers through a signed-in client of StandInServer. They
 * check that site listings follow the user's memberships, that one site carries its owner and
 * ordered pages with absolute urls, and that Site equality rests on the exact entityURL text. They
 * also check that the current user comes back without a password and that an unknown id gives 404
 * on each endpoint.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonObject;

import exceptions.HttpCodeException;

import jalvoFen.JalvoFen;
import jalvoFen.StandInTest;

import java.io.IOException;

import models.Profile;
import models.Site;
import models.User;

import org.junit.Test;

public class SiteUserProfileControllerTest extends StandInTest {
    @Test
    public void myListsJustTheSignedInUsersSites() throws IOException {
        Site[] sites = signedIn("bob", "bob-pass").site.my();
        assertEquals(2, sites.length);
        assertEquals("Calculus I", sites[0].title);
        assertEquals("Organic Chemistry", sites[1].title);
    }

    @Test
    public void getGivesASiteWithItsPagesInOrder() throws IOException {
        Site site = signedIn("bob", "bob-pass").site.get("math101");
        assertEquals("Calculus I", site.title);
        assertEquals("Alice Martins", site.siteOwner.get("userDisplayName"));
        assertEquals(2, site.sitePages.size());
        assertEquals("Overview", site.sitePages.get(0).title);
        assertEquals(1, (int) site.sitePages.get(1).position);
        // The page url is a path in the data; the server prefixes its base to every url field that
        // starts with "/".
        assertEquals(server.base + "/portal/site/math101/page/p-gradebook", site.sitePages.get(1).url.toString());
        assertEquals(1760086400000L, site.lastModified.getTime());
    }

    @Test
    public void sitesCompareByTheTextOfTheirUrls() throws IOException {
        JalvoFen bob = signedIn("bob", "bob-pass");
        Site site = bob.site.get("math101");
        assertEquals(site, bob.site.get("math101"));
        JsonObject json = site.toJsonObject();
        // The new host name reaches the same server, and URL.equals resolves hosts and could call
        // the two equal, so this shows that Site compares the URL text instead.
        json.addProperty("entityURL", site.entityURL.toString().replace("127.0.0.1", "localhost"));
        // Parsing the edited JSON back with the shared Gson leaves entityURL as the only field
        // that differs.
        assertNotEquals(site, JalvoFen.getGSON().fromJson(json, Site.class));
    }

    @Test
    public void currentUserIsTheSignedInUserWithoutPassword() throws IOException {
        User user = signedIn("alice", "alice-pass").user.get("current");
        assertEquals("u1001", user.id);
        assertEquals("alice", user.eid);
        assertEquals("Alice Martins", user.displayName);
        assertEquals(1760086400000L, (long) user.lastModified);
        // The server drops every password field from what it sends, so the model's password stays
        // null.
        assertNull(user.password);
    }

    @Test
    public void profileIsTheUsersProfile() throws IOException {
        Profile profile = signedIn("alice", "alice-pass").profile.get("u1001");
        assertEquals("u1001", profile.userUuid);
        assertEquals("Alice Martins", profile.displayName);
        assertEquals("Mathematics", profile.department);
        assertEquals(server.base + "/direct/profile/u1001/image", profile.imageUrl.toString());
    }

    @Test
    public void anUnknownIdIsNotFound() throws IOException {
        JalvoFen alice = signedIn("alice", "alice-pass");
        assertEquals(404, assertThrows(HttpCodeException.class, () -> alice.site.get("nosuch")).code);
        assertEquals(404, assertThrows(HttpCodeException.class, () -> alice.user.get("nosuch")).code);
        // profile looks up by userUuid only, while user also accepts a login name; an id that
        // matches nothing gives 404 from all three.
        assertEquals(404, assertThrows(HttpCodeException.class, () -> alice.profile.get("nosuch")).code);
    }
}
