import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.api.auth.AuthCreateToken;
import com.rendano.platform.lib.api.auth.AuthGetSession;
import com.rendano.platform.lib.api.users.GetLoggedInUser;

/**
 * What a caller does with the default configuration (bebo-api.properties): get a token, sign in
 * with it, then ask who is signed in.
 */
public class Example {

    public static void main(String[] args) throws ApiException {
        AuthCreateToken createToken = new AuthCreateToken();
        createToken.execute();
        System.out.println("token: " + createToken.getToken());

        AuthGetSession getSession = new AuthGetSession(createToken.getToken());
        getSession.execute();
        System.out.println("session key: " + getSession.getSessionKey());
        System.out.println("session uid: " + getSession.getUid() + ", expires " + getSession.getExpirationDate());

        GetLoggedInUser loggedInUser = new GetLoggedInUser(getSession.getSessionKey());
        loggedInUser.execute();
        System.out.println("logged-in user: " + loggedInUser.getUid());
    }
}
