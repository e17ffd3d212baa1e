import jalvoFen.JalvoFen;
import jalvoFen.SakaiCredential;

import java.io.IOException;
import java.net.URL;

import models.GradeBook;
import models.Site;

/**
 * Signs in, prints the user's name, their sites and one site's gradebook rows, and signs out.
 * Arguments: host (ending in "/"), login name, password, site id.
 */
public class Example {
    public static void main(String[] args) throws IOException {
        JalvoFen jalvoFen = new JalvoFen(new SakaiCredential(new URL(args[0]), args[1], args[2]));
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

        jalvoFen.signOut();
        System.out.println("Signed out");
    }
}
