/*
 * Checks the gradebook controller against StandInServer: site, get, my and item must return only
 * rows whose userId is the signed-in user, and item narrows further to one item name. It also
 * checks 404 for an unknown site or item, and that toJsonObject writes a date as the same
 * epoch-millisecond count that dateRecorded holds.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import exceptions.HttpCodeException;

import jalvoFen.JalvoFen;
import jalvoFen.StandInTest;

import java.io.IOException;

import models.GradeBook;

import org.junit.Test;

public class GradeBookControllerTest extends StandInTest {
    @Test
    public void siteAndGetGiveOnlyTheSignedInUsersRows() throws IOException {
        JalvoFen alice = signedIn("alice", "alice-pass");
        GradeBook math = alice.gradeBook.site("math101");
        assertEquals("Calculus I", math.siteName);
        assertEquals(2, math.assignments.size());
        assertEquals("Quiz 1", math.assignments.get(0).itemName);
        assertEquals("9", math.assignments.get(0).grade);
        assertEquals(10.0, math.assignments.get(0).points, 0);
        assertEquals("Midterm", math.assignments.get(1).itemName);
        assertEquals("u1001", math.assignments.get(1).userId);
        // Two separate fetches give two objects, so this passes only if GradeBook compares by
        // content rather than identity.
        assertEquals(math, alice.gradeBook.get("math101"));
        // The server derives entityURL as base + "/direct" + the entityReference.
        assertEquals(server.base + "/direct/gradebook/math101", math.entityURL.toString());
    }

    @Test
    public void myAndItemGiveOnlyTheSignedInUsersRows() throws IOException {
        JalvoFen bob = signedIn("bob", "bob-pass");
        GradeBook[] mine = bob.gradeBook.my();
        assertEquals(2, mine.length);
        assertEquals("math101", mine[0].siteId);
        // The list follows this user's memberships in data-file order, and a site without a
        // gradebook is skipped.
        assertEquals("18", mine[0].assignments.get(1).grade);
        assertEquals("chem303", mine[1].siteId);
        assertEquals("Lab report", mine[1].assignments.get(0).itemName);

        // item filters by both the item name and the signed-in user, so one row remains.
        GradeBook quiz = bob.gradeBook.item("math101", "Quiz 1");
        assertEquals(1, quiz.assignments.size());
        assertEquals("6", quiz.assignments.get(0).grade);
        assertEquals("Bob Okafor", quiz.assignments.get(0).userName);
    }

    @Test
    public void anUnknownSiteOrItemIsNotFound() throws IOException {
        JalvoFen alice = signedIn("alice", "alice-pass");
        assertEquals(404, assertThrows(HttpCodeException.class, () -> alice.gradeBook.site("nosuch")).code);
        // An item name that matches no row of an existing site also gives 404: the server checks
        // the name against every row, whichever user the row belongs to.
        assertEquals(404, assertThrows(HttpCodeException.class, () -> alice.gradeBook.item("math101", "No such item")).code);
    }

    @Test
    public void toJsonObjectWritesDatesAsEpochMilliseconds() throws IOException {
        GradeBook math = signedIn("alice", "alice-pass").gradeBook.site("math101");
        assertEquals(1761728000000L, math.toJsonObject().getAsJsonArray("assignments").get(0).getAsJsonObject().get("dateRecorded").getAsLong());
        assertEquals(1761728000000L, math.assignments.get(0).dateRecorded.getTime());
    }
}
