package jalvoFen;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import sakai.StandInServer;

/**
 * Starts the stand-in server with the shipped data for a test class, and builds clients of it.
 */
public abstract class StandInTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws IOException {
        server = new StandInServer(0, "stubs/data.json");
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }

    /**
     * A client of the stand-in; the cookie store is shared, so any earlier session is dropped.
     */
    protected static JalvoFen client(String login, String password) throws IOException {
        JalvoFen jalvoFen = new JalvoFen(new SakaiCredential(new URL(server.base + "/"), login, password));
        jalvoFen.signOut();
        return jalvoFen;
    }

    protected static JalvoFen signedIn(String login, String password) throws IOException {
        JalvoFen jalvoFen = client(login, password);
        assertTrue(jalvoFen.signIn());
        return jalvoFen;
    }
}
