/*
 * Checks JalvoFen's sign-in lifecycle against StandInServer. A wrong password or an unreachable
 * server makes signIn return false, a second signIn keeps the existing session while forceSignIn
 * opens a new one, and signOut leaves later reads rejected with 401.
 */
package jalvoFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import exceptions.HttpCodeException;

import java.io.IOException;

import org.junit.Test;

public class JalvoFenTest extends StandInTest {
    @Test
    public void signInKeepsItsSessionUntilForcedOrSignedOut() throws IOException {
        assertFalse(client("alice", "wrong").signIn());

        JalvoFen jalvoFen = client("alice", "alice-pass");
        assertTrue(jalvoFen.signIn());
        String first = jalvoFen.session.get("current").id;
        assertEquals("alice", jalvoFen.session.get("current").userEid);
        assertTrue(jalvoFen.signIn());
        assertEquals(first, jalvoFen.session.get("current").id);
        assertTrue(jalvoFen.forceSignIn());
        assertNotEquals(first, jalvoFen.session.get("current").id);

        jalvoFen.signOut();
        assertEquals(401, assertThrows(HttpCodeException.class, () -> jalvoFen.session.get("current")).code);
    }

    @Test
    public void signInFailsWhenTheServerCannotBeReached() throws IOException {
        JalvoFen jalvoFen = client("alice", "alice-pass");
        server.stop();
        try {
            assertFalse(jalvoFen.signIn());
        } finally {
            // Restarted in finally so that stopStandIn after the class still has a server to stop,
            // even when the assertion fails.
            startStandIn();
        }
    }
}
