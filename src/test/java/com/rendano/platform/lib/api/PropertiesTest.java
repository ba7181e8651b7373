package com.rendano.platform.lib.api;

import static com.rendano.platform.lib.StandInSession.assertCode;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.AppProperty;
import com.rendano.platform.lib.AppPropertySet;
import com.rendano.platform.lib.PreloadSnql;
import com.rendano.platform.lib.StandInSession;
import com.rendano.platform.lib.api.properties.AdminGetAppProperties;
import com.rendano.platform.lib.api.properties.AdminSetAppProperties;

import java.util.EnumSet;

import org.junit.Test;

public class PropertiesTest {

    private static AppPropertySet get(AppProperty... properties) throws Exception {
        // Needs at least one property, since properties[0] throws on an empty array. The first
        // property is also in the varargs array, and the EnumSet drops the duplicate.
        AdminGetAppProperties get = new AdminGetAppProperties(StandInSession.key(), EnumSet.of(properties[0], properties));
        get.execute();
        return get.getAppProperties();
    }

    @Test
    public void unsetPropertiesThenSetOnesComeBack() throws Exception {
        AppPropertySet unset = get(AppProperty.CALLBACK_URL, AppProperty.USE_IFRAME, AppProperty.PRELOAD_SNQL);
        assertEquals("", unset.get(AppProperty.CALLBACK_URL));
        assertEquals(Boolean.FALSE, unset.get(AppProperty.USE_IFRAME));
        assertNull(unset.get(AppProperty.PRELOAD_SNQL));

        PreloadSnql rules = new PreloadSnql();
        rules.setPreloadSnqlRule("friends", "^/friends", "SELECT name FROM user WHERE uid = 1001");
        AppPropertySet set = new AppPropertySet();
        set.add(AppProperty.APPLICATION_NAME, "Tide Tables");
        set.add(AppProperty.DEV_MODE, Boolean.TRUE);
        set.add(AppProperty.PRELOAD_SNQL, rules);
        AdminSetAppProperties admin = new AdminSetAppProperties(StandInSession.key(), set);
        admin.execute();
        assertTrue(admin.getSet());

        AppPropertySet read = get(AppProperty.APPLICATION_NAME, AppProperty.DEV_MODE, AppProperty.PRELOAD_SNQL);
        assertEquals("Tide Tables", read.get(AppProperty.APPLICATION_NAME));
        assertEquals(Boolean.TRUE, read.get(AppProperty.DEV_MODE));
        // A rule reads back as its pattern followed by its query.
        assertArrayEquals(new String[] {"^/friends", "SELECT name FROM user WHERE uid = 1001"},
                ((PreloadSnql) read.get(AppProperty.PRELOAD_SNQL)).getPreloadSnqlRule("friends"));
    }

    @Test
    public void aValueOfTheWrongKindIsRefused() throws Exception {
        AppPropertySet set = new AppPropertySet();
        set.add(AppProperty.DEV_MODE, "yes");
        assertCode(100, new AdminSetAppProperties(StandInSession.key(), set), BeboMethod.getDefaultConfiguration());
    }

    @Test
    public void brokenJsonInTheReplyIsCodeZero() throws Exception {
        try {
            // No request is sent. The cut-off JSON inside the root element goes straight to the
            // parser, so this tests the library's own reply handling, which is expected to end in
            // code 0.
            new AdminGetAppProperties("key", null).parseResponse(
                    "<admin_getAppProperties_response>[{\"dev_mode\":</admin_getAppProperties_response>");
            fail("no ApiException");
        } catch (ApiException e) {
            assertEquals(0, e.getCode());
        }
    }
}
