package com.rendano.platform.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.rendano.platform.lib.api.BeboMethod;
import com.rendano.platform.lib.api.auth.AuthCreateToken;
import com.rendano.platform.lib.api.auth.AuthGetSession;
import com.rendano.platform.stub.PlatformStandIn;

/**
 * Starts the stand-in in the tests' JVM and signs in once, as a caller does.
 */
public class StandInSession {

    private static String sessionKey;

    public static synchronized String key() throws Exception {
        if (sessionKey == null) {
            PlatformStandIn.start();
            AuthCreateToken token = new AuthCreateToken();
            token.execute();
            AuthGetSession session = new AuthGetSession(token.getToken());
            session.execute();
            sessionKey = session.getSessionKey();
        }
        return sessionKey;
    }

    /**
     * Runs the call and checks that it ends in an ApiException with this code.
     */
    public static void assertCode(int code, BeboMethod call, BeboMethod.Configuration cfg) {
        try {
            call.execute(cfg);
            fail("no ApiException");
        } catch (ApiException e) {
            assertEquals(code, e.getCode());
        }
    }
}
