package com.rendano.platform.lib.api;

import static com.rendano.platform.lib.StandInSession.assertCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rendano.platform.lib.StandInSession;
import com.rendano.platform.lib.api.bands.GetBands;
import com.rendano.platform.lib.api.friends.AreFriends;
import com.rendano.platform.lib.api.friends.FriendInfo;
import com.rendano.platform.lib.api.friends.GetAppUsers;
import com.rendano.platform.lib.api.friends.GetFriends;
import com.rendano.platform.lib.api.groups.GetGroups;
import com.rendano.platform.lib.api.groups.GetMembers;
import com.rendano.platform.lib.api.groups.Group;
import com.rendano.platform.lib.api.notifications.GetNotifications;
import com.rendano.platform.lib.api.pages.GetInfo;
import com.rendano.platform.lib.api.pages.IsAppAdded;
import com.rendano.platform.lib.api.pages.PageInfo;
import com.rendano.platform.lib.api.pages.isAdmin;
import com.rendano.platform.lib.api.pages.isFan;

import java.util.Date;
import java.util.List;

import org.junit.Test;

public class SocialTest {

    @Test
    public void friendsGetAndGetAppUsers() throws Exception {
        GetFriends friends = new GetFriends(StandInSession.key());
        friends.execute();
        assertEquals(List.of("1002", "1003"), friends.getUids());
        GetAppUsers appUsers = new GetAppUsers(StandInSession.key());
        appUsers.execute();
        assertEquals(List.of("1002"), appUsers.getUids());
    }

    @Test
    public void areFriendsReadsEachPairAfresh() throws Exception {
        AreFriends areFriends = new AreFriends(StandInSession.key(), "1001,1001,1003", "9999,1002,1004");
        areFriends.execute();
        List<FriendInfo> pairs = areFriends.getFriendInfo();
        assertEquals(3, pairs.size());
        assertTrue(pairs.get(0).isNil());
        assertEquals(9999L, pairs.get(0).getUid2());
        assertFalse(pairs.get(1).isNil());
        assertTrue(pairs.get(1).isAreFriends());
        assertFalse(pairs.get(2).isNil());
        // Both uids are known but no friendship links them, so the answer is a real false rather
        // than nil.
        assertFalse(pairs.get(2).isAreFriends());
    }

    @Test
    public void groupsGetReadsVenueAndOfficeAndNarrowsByGid() throws Exception {
        GetGroups all = new GetGroups(StandInSession.key(), null, null);
        all.execute();
        assertEquals(2, all.getGroups().size());
        Group rowing = all.getGroups().get(0);
        assertEquals("2001", rowing.getGid());
        assertEquals("Harbour Rowing Club", rowing.getName());
        assertEquals("Boathouse", rowing.getOffice());
        assertEquals("http://localhost/rowing", rowing.getWebsiteAddress());
        assertEquals(new Date(1784000000000L), rowing.getUpdateTime());
        assertEquals("1 Quay Road", rowing.getVenue().getStreet());
        assertEquals("Port Ellery", rowing.getVenue().getCity());
        assertEquals("Marenland", rowing.getVenue().getCountry());
        // The second group has no venue element, so its venue reads back as null.
        assertNull(all.getGroups().get(1).getVenue());

        // An explicit uid combined with gids narrows the list to the groups named that this user
        // belongs to.
        GetGroups narrowed = new GetGroups(StandInSession.key(), "1001", "2002");
        narrowed.execute();
        assertEquals(1, narrowed.getGroups().size());
        assertEquals("Film Night", narrowed.getGroups().get(0).getName());
    }

    @Test
    public void groupsGetMembersByRole() throws Exception {
        GetMembers members = new GetMembers(StandInSession.key(), "2001");
        members.execute();
        assertEquals(List.of("1001", "1002"), members.getMembers());
        assertEquals(List.of("1001"), members.getAdmins());
        assertEquals(List.of("1002"), members.getOfficers());
        assertEquals(List.of("1003"), members.getNotReplied());
        assertCode(100, new GetMembers(StandInSession.key(), "9999"), BeboMethod.getDefaultConfiguration());
    }

    @Test
    public void pagesGetInfoByIdsAndByFan() throws Exception {
        // uid is always written first, and only the named fields follow it. pic is not asked for,
        // so the picture URL is null.
        GetInfo byId = new GetInfo(StandInSession.key(), "3001", "name,type", null, null);
        byId.execute();
        PageInfo cafe = byId.getPageInfo().get(0);
        assertEquals("3001", cafe.getUid());
        assertEquals("Blue Lantern Cafe", cafe.getName());
        assertEquals("business", cafe.getType());
        assertNull(cafe.getPicUrl());

        GetInfo byFan = new GetInfo(StandInSession.key(), null, null, null, null);
        byFan.execute();
        assertEquals(1, byFan.getPageInfo().size());
        assertEquals("The Quiet Tides", byFan.getPageInfo().get(0).getName());
        // fields is null here, so every field except uid, admins and fans is sent, has_added_app
        // among them.
        assertFalse(byFan.getPageInfo().get(0).isHasAddedApp());
    }

    @Test
    public void pagesIsAppAddedIsAdminIsFan() throws Exception {
        IsAppAdded appAdded = new IsAppAdded(StandInSession.key());
        appAdded.execute();
        assertTrue(appAdded.hasAdded());
        isAdmin admin = new isAdmin(StandInSession.key());
        admin.execute();
        assertTrue(admin.hasAdded());
        isFan fan = new isFan(StandInSession.key());
        fan.execute();
        assertTrue(fan.hasAdded());
    }

    @Test
    public void bandsGet() throws Exception {
        // A band's bid is listed when the session user is among its members.
        GetBands bands = new GetBands(StandInSession.key());
        bands.execute();
        assertEquals(List.of("5001", "5002"), bands.getBandIds());
    }

    @Test
    public void notificationsGet() throws Exception {
        // Each section is copied as it stands from the data file's notifications element whose uid
        // attribute is the session user.
        GetNotifications notifications = new GetNotifications(StandInSession.key());
        notifications.execute();
        assertEquals(2, notifications.getMessages().getUnread());
        assertEquals("9101", notifications.getMessages().getMostRecent());
        assertEquals(1, notifications.getPokes().getUnread());
        assertEquals("0", notifications.getShares().getMostRecent());
        assertEquals(List.of("1004"), notifications.getFriendRequests());
        assertEquals(List.of("1002"), notifications.getGroupInvites());
        assertEquals(List.of("1003", "1002"), notifications.getEventInvites());
    }
}
