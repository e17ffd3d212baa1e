/*
 * Command-line walk through the client in call order: a refused signIn ends the run before any
 * read, and every later read relies on the session that sign-in left in the shared cookie store,
 * so signOut comes last. The gradebook, announcement and content reads all take the fourth
 * argument as the site id.
 */
import jalvoFen.JalvoFen;
import jalvoFen.SakaiCredential;

import java.io.IOException;
import java.net.URL;

import models.Announcement;
import models.Content;
import models.GradeBook;
import models.Site;

/**
 * Signs in, prints the user's name and sites, then one site's gradebook rows, announcements and
 * content tree, and signs out.
 * Arguments: host (ending in "/"), login name, password, site id.
 */
public class Example {
    public static void main(String[] args) throws IOException {
        JalvoFen jalvoFen = new JalvoFen(new SakaiCredential(new URL(args[0]), args[1], args[2]));
        // signIn reports a refusal, or a server it cannot reach, as false rather than as an
        // exception, so this return is what keeps the reads below from running.
        if (!jalvoFen.signIn()) {
            System.out.println("Sign-in refused for " + args[1]);
            return;
        }
        System.out.println("Signed in as " + jalvoFen.user.get("current").displayName);
        System.out.println("Sites:");
        for (Site site : jalvoFen.site.my()) {
            System.out.println("  " + site.title);
        }

        GradeBook gradeBook = jalvoFen.gradeBook.site(args[3]);
        System.out.println("Gradebook of " + gradeBook.siteName + ":");
        for (GradeBook.GradeBookDetail row : gradeBook.assignments) {
            System.out.println("  " + row.itemName + ": " + row.grade + " of " + row.points + " points");
        }

        System.out.println("Announcements:");
        for (Announcement announcement : jalvoFen.announcement.site(args[3])) {
            System.out.println("  " + announcement.title);
        }
        System.out.println("Contents:");
        // content.site gives a flat array and ContentFolder builds the tree from it; the root gets
        // a null name, which print shows as a bare "/".
        print(new Content.ContentFolder(null, jalvoFen.content.site(args[3])), "  ");

        jalvoFen.signOut();
        System.out.println("Signed out");
    }

    /**
     * Recursive: prints the folder with its total size, then its own files one level deeper, then
     * each subfolder the same way.
     */
    private static void print(Content.ContentFolder folder, String indent) {
        System.out.println(indent + (folder.name == null ? "" : folder.name) + "/ (" + folder.getSizeAsString() + ")");
        for (Content file : folder.files) {
            System.out.println(indent + "  " + file.title + " (" + file.getSizeAsString() + ")");
        }
        for (Content.ContentFolder subfolder : folder.folders) {
            print(subfolder, indent + "  ");
        }
    }
}
