package com.rendano.platform.lib.api;

import static com.rendano.platform.lib.StandInSession.assertCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rendano.platform.lib.StandInSession;
import com.rendano.platform.lib.api.data.Cookie;
import com.rendano.platform.lib.api.data.GetCookies;
import com.rendano.platform.lib.api.data.SetCookie;
import com.rendano.platform.lib.api.fbml.RefreshImageSource;
import com.rendano.platform.lib.api.fbml.RefreshRefUrl;
import com.rendano.platform.lib.api.fbml.SetRefHandle;
import com.rendano.platform.lib.api.feed.PublishActionOfUser;
import com.rendano.platform.lib.api.feed.PublishStoryToUser;
import com.rendano.platform.lib.api.feed.PublishTemplatizedAction;
import com.rendano.platform.lib.api.notifications.SendNotifications;
import com.rendano.platform.lib.api.profile.GetProfileSnml;
import com.rendano.platform.lib.api.profile.SetProfileSnml;

import java.util.Date;
import java.util.List;

import org.junit.Test;

public class WritesTest {

    /**
     * Runs the call with the default configuration and reports whether the reply counted as a
     * success.
     */
    private static boolean succeeds(BeboMethod call) throws Exception {
        call.execute();
        return call.isSuccessful();
    }

    @Test
    public void feedCalls() throws Exception {
        String key = StandInSession.key();
        assertTrue(succeeds(new PublishActionOfUser(key, "Ana rowed 10 km", "Before sunrise",
                "http://localhost/boat.jpg", "http://localhost/rowing")));
        assertTrue(succeeds(new PublishStoryToUser(key, "A new loaf", null)));
        assertTrue(succeeds(new PublishTemplatizedAction(key, "{actor} baked {bread}", "{\"bread\":\"rye\"}",
                null, null, null, "1002")));
        assertCode(100, new PublishStoryToUser(key, null, "no title"), BeboMethod.getDefaultConfiguration());
    }

    @Test
    public void fbmlCalls() throws Exception {
        String key = StandInSession.key();
        assertTrue(succeeds(new RefreshImageSource(key, "http://localhost/img/logo.png")));
        assertTrue(succeeds(new RefreshRefUrl(key, "https://localhost/ref/box")));
        assertTrue(succeeds(new SetRefHandle(key, "news", "<b>Fresh bread</b>")));
    }

    @Test
    public void notificationsSendAsksConfirmationOnlyForStrangers() throws Exception {
        SendNotifications toFriend = new SendNotifications(StandInSession.key(), "1002", "Come rowing");
        toFriend.execute();
        assertNull(toFriend.getConfirmationUrl());
        SendNotifications toStranger = new SendNotifications(StandInSession.key(), "1004", "Come rowing");
        toStranger.execute();
        assertTrue(toStranger.getConfirmationUrl().startsWith(BeboMethod.getDefaultConfiguration().getUrl()));
    }

    @Test
    public void profileMarkupComesBackUnchanged() throws Exception {
        String markup = "<div class=\"box\"><b>Tide table</b> &amp; <i>weather</i></div>";
        assertTrue(succeeds(new SetProfileSnml(StandInSession.key(), 1002, markup)));
        GetProfileSnml get = new GetProfileSnml(StandInSession.key(), "1002");
        get.execute();
        assertEquals(markup, get.getSnml());
    }

    @Test
    public void cookiesReadAllAndByName() throws Exception {
        String key = StandInSession.key();
        // Cookies are kept per uid and by name, in the order they were first set. Setting the same
        // name again replaces the cookie in place. No other test here sets cookies for 1003, so
        // exactly these two come back.
        assertTrue(succeeds(new SetCookie(key, "1003", "theme", "dark", "1790000000000", "/app")));
        assertTrue(succeeds(new SetCookie(key, "1003", "lang", "en", null, null)));
        GetCookies all = new GetCookies(key, "1003", null);
        all.execute();
        assertEquals(2, all.getCookies().size());
        Cookie theme = all.getCookies().get(0);
        assertEquals("1003", theme.getUid());
        assertEquals("dark", theme.getValue());
        // The expires value is sent as milliseconds in a string and read back as a Date.
        assertEquals(new Date(1790000000000L), theme.getExpires());
        assertEquals("/app", theme.getPath());

        // The name narrows the list to the one cookie with that name.
        GetCookies byName = new GetCookies(key, "1003", "lang");
        byName.execute();
        List<Cookie> cookies = byName.getCookies();
        assertEquals(1, cookies.size());
        assertEquals("en", cookies.get(0).getValue());
        assertNull(cookies.get(0).getExpires());
    }
}
