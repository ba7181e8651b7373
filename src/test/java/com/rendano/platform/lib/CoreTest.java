/*
 * Checks the library end to end and in parts: full call chains with execute() and no arguments,
 * configurations varied in one part to draw out error codes and transport failure, a fresh class
 * loader hiding bebo-api.properties, SignatureUtil.sign on fixed input, and BeboDefaultHandler fed
 * small XML strings through a JDK SAX parser. The handler tests go through Recorder, which logs
 * each callback as a string so event order compares as a list.
 */
package com.rendano.platform.lib;

import static com.rendano.platform.lib.StandInSession.assertCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rendano.platform.lib.api.BeboMethod;
import com.rendano.platform.lib.api.BeboMethod.Configuration;
import com.rendano.platform.lib.api.auth.AuthCreateToken;
import com.rendano.platform.lib.api.auth.AuthGetSession;
import com.rendano.platform.lib.api.users.GetLoggedInUser;
import com.rendano.platform.lib.api.users.IsAppAdded;
import com.rendano.platform.stub.PlatformStandIn;

import java.io.InputStream;
import java.io.StringReader;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.logging.LogFactory;
import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;

public class CoreTest {

    /**
     * Read once; tests copy its secret, key or url into new Configurations that change just one
     * part.
     */
    private static final Configuration DEFAULT = BeboMethod.getDefaultConfiguration();

    @Test
    public void signsInAndAsksWhoIsSignedIn() throws Exception {
        PlatformStandIn.start();
        AuthCreateToken token = new AuthCreateToken();
        // The token must be fetched before AuthGetSession, which is built from it; the session key
        // in turn builds GetLoggedInUser.
        token.execute();
        AuthGetSession session = new AuthGetSession(token.getToken());
        session.execute();
        assertEquals("1001", session.getUid());
        assertTrue(session.isGoingToExpire());
        assertTrue(session.getExpirationDate().after(new Date()));

        GetLoggedInUser user = new GetLoggedInUser(session.getSessionKey());
        user.execute();
        assertEquals("1001", user.getUid());
    }

    @Test
    public void usersIsAppAdded() throws Exception {
        IsAppAdded added = new IsAppAdded(StandInSession.key());
        added.execute();
        assertTrue(added.hasAdded());
    }

    @Test
    public void errorRepliesBecomeApiExceptions() throws Exception {
        // Each line changes one input of a working call, the secret, the session key or the token,
        // and expects its own error code.
        assertCode(104, new GetLoggedInUser(StandInSession.key()),
                new Configuration("wrong secret", DEFAULT.getApiKey(), DEFAULT.getUrl()));
        assertCode(102, new GetLoggedInUser("no such session"), DEFAULT);
        assertCode(100, new AuthGetSession("no such token"), DEFAULT);
    }

    @Test
    public void aReplyOutside200sIsNotReadAndNotAnError() throws Exception {
        IsAppAdded added = new IsAppAdded(StandInSession.key());
        // Only the url changes, by an added path; execute is expected to return normally rather
        // than throw, so the failure shows only through isSuccessful and getRawXml.
        added.execute(new Configuration(DEFAULT.getApiSecret(), DEFAULT.getApiKey(), DEFAULT.getUrl() + "/elsewhere"));
        assertFalse(added.isSuccessful());
        assertNull(added.getRawXml());
    }

    @Test
    public void nothingListeningIsCodeZero() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; closing the socket leaves nothing listening
        // there, so the call fails in transport, which ApiException reports as code 0.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertCode(0, new AuthCreateToken(), new Configuration(DEFAULT.getApiSecret(), DEFAULT.getApiKey(),
                "http://localhost:" + port + "/restserver.php"));
    }

    @Test
    public void withoutThePropertiesFileTheDefaultConfigurationIsEmpty() throws Exception {
        URL[] jars = {BeboMethod.class.getProtectionDomain().getCodeSource().getLocation(),
                HttpClient.class.getProtectionDomain().getCodeSource().getLocation(),
                LogFactory.class.getProtectionDomain().getCodeSource().getLocation()};
        Thread thread = Thread.currentThread();
        ClassLoader context = thread.getContextClassLoader();
        // Its parent is the platform loader, not the test's, so BeboMethod is loaded again from
        // its jar and its default configuration read anew; the override hides only
        // bebo-api.properties.
        try (URLClassLoader loader = new URLClassLoader(jars, ClassLoader.getPlatformClassLoader()) {
            public InputStream getResourceAsStream(String name) {
                return "bebo-api.properties".equals(name) ? null : super.getResourceAsStream(name);
            }
        }) {
            thread.setContextClassLoader(loader);
            // Reflection is needed because this BeboMethod is a different class from the one the
            // test was compiled against; initialize true runs its static setup in the new loader.
            Object config = Class.forName(BeboMethod.class.getName(), true, loader).getMethod("getDefaultConfiguration").invoke(null);
            assertNull(config.getClass().getMethod("getUrl").invoke(config));
        } finally {
            // Restores the old context loader even on failure, so later tests in the same thread
            // are unaffected.
            thread.setContextClassLoader(context);
        }
    }

    @Test
    public void signLeavesNullsOutAndAddsTheMd5() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("b", "2");
        params.put("a", "1");
        params.put("c", null);
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("a", "1");
        expected.put("b", "2");
        // The signed text, built in name order with the null c dropped, is a=1b=2 followed by
        // s3cret; this is its expected lower-case hex MD5.
        expected.put("sig", "23482b9e8cb2f893cb5995f2db1c7e69");
        assertEquals(expected, SignatureUtil.sign(params, "s3cret"));
    }

    @Test
    public void handlerPassesEachTextRunWholeAndSkipsWhitespace() throws Exception {
        // Whitespace between tags reaches no callback. Text is buffered until the next element
        // boundary, so a's text arrives as one cdata call with its leading space, hence two spaces
        // in the expected event.
        Recorder handler = parse("<r>\n  <a> x &amp; y</a>\n  <b/>\n</r>", false);
        assertEquals(List.of("tag r", "tag a", "cdata a  x & y", "end a", "tag b", "end b", "end r"), handler.events);
        assertFalse(handler.isError());
    }

    @Test
    public void handlerKeepsErrorReplyFromCallbacks() throws Exception {
        Recorder handler = parse("<error_response><error_code>104</error_code><error_msg>Bad sig</error_msg></error_response>", false);
        // Nothing inside error_response reaches tag, cdata or endTag; only the code and message
        // are kept.
        assertEquals(List.of(), handler.events);
        assertTrue(handler.isError());
        assertEquals(104, handler.getErrorCode());
        assertEquals("Bad sig", handler.getErrorMessage());
    }

    @Test
    public void handlerKeepsCdatasApiExceptionAndGoesOn() throws Exception {
        // Here cdata throws code 7 for the text 1; the handler records it as its error and keeps
        // parsing, so every tag and end event still arrives.
        Recorder handler = parse("<r><a>1</a><b/></r>", true);
        assertEquals(List.of("tag r", "tag a", "end a", "tag b", "end b", "end r"), handler.events);
        assertTrue(handler.isError());
        assertEquals(7, handler.getErrorCode());
        assertEquals("refused 1", handler.getErrorMessage());
    }

    private static Recorder parse(String xml, boolean refuseText) throws Exception {
        Recorder handler = new Recorder(refuseText);
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
        return handler;
    }

    /**
     * Writes down each event; with refuseText, throws an ApiException for each text instead.
     */
    private static class Recorder extends BeboDefaultHandler {
        private final List<String> events = new ArrayList<String>();
        private final boolean refuseText;

        Recorder(boolean refuseText) {
            this.refuseText = refuseText;
        }

        public void cdata(String tagName, String text) throws ApiException {
            if (refuseText) {
                throw new ApiException("refused " + text, 7);
            }
            events.add("cdata " + tagName + " " + text);
        }

        public void tag(String tagName, Attributes attributes) {
            events.add("tag " + tagName);
        }

        public void endTag(String tagName) {
            events.add("end " + tagName);
        }
    }
}
