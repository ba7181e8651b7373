package com.rendano.platform.lib.api;

import static com.rendano.platform.lib.StandInSession.assertCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rendano.platform.lib.StandInSession;
import com.rendano.platform.lib.api.fql.SnqlQuery;
import com.rendano.platform.lib.api.users.Affiliation;
import com.rendano.platform.lib.api.users.EducationInfo;
import com.rendano.platform.lib.api.users.GetInfo;
import com.rendano.platform.lib.api.users.Sex;
import com.rendano.platform.lib.api.users.UserInfo;
import com.rendano.platform.lib.api.users.WorkInfo;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

public class UsersTest {

    @Test
    public void getInfoReadsTwoUsersWithEachNestedSection() throws Exception {
        // Users come back in the order the uids were asked for, not sorted, so the user with uid
        // 1003 is first.
        GetInfo info = new GetInfo(StandInSession.key(), "1003,1001", "name,books,affiliations,current_location,"
                + "education_history,hometown_location,hs_info,meeting_sex,status,timezone,work_history");
        info.execute();
        List<UserInfo> users = info.getUserInfo();
        assertEquals(2, users.size());
        assertEquals("1003", users.get(0).getUid());
        assertEquals("Chloe Martin", users.get(0).getName());
        // That user's record has no books element, so books reads back as null.
        assertNull(users.get(0).getBooks());

        UserInfo ana = users.get(1);
        assertEquals("Ana Reyes", ana.getName());
        assertEquals(List.of("Middlemarch", "The Overstory"), ana.getBooks());
        // first_name is in the record, as the next test shows, but it was not asked for here.
        assertNull(ana.getFirstName());

        assertEquals(2, ana.getAffiliations().size());
        Affiliation affiliation = ana.getAffiliations().get(0);
        assertEquals("7001", affiliation.getNid());
        assertEquals("Northgate University", affiliation.getName());
        assertEquals("college", affiliation.getType());
        assertEquals("Alumna", affiliation.getStatus());
        assertEquals(2015, affiliation.getYear());

        assertEquals("Port Ellery", ana.getCurrentLocation().getCity());
        assertEquals("40521", ana.getCurrentLocation().getZip());
        assertEquals("Millbrook", ana.getHometown().getCity());

        assertEquals(2, ana.getEducationHistory().size());
        EducationInfo school = ana.getEducationHistory().get(0);
        assertEquals("Northgate University", school.getName());
        assertEquals(Integer.valueOf(2015), school.getYear());
        assertEquals(List.of("Biology", "Chemistry"), school.getConcentrations());
        assertEquals("Coastal Institute", ana.getEducationHistory().get(1).getName());

        assertEquals("Valley Academy", ana.getHighSchool().getHs2Name());
        assertEquals("8002", ana.getHighSchool().getHs2Id());
        assertEquals(2011, ana.getHighSchool().getGradYear());
        // The meeting_sex field is read into getInterestedIn, keeping the order the data gives.
        assertEquals(List.of(Sex.MALE, Sex.FEMALE), ana.getInterestedIn());
        assertEquals("Out on the water", ana.getStatus().getMessage());
        assertEquals(new Date(1785100000000L), ana.getStatus().getTime());
        // The raw offset is in milliseconds, so 3600000 is one hour.
        assertEquals(3600000, ana.getTimeZone().getRawOffset());

        assertEquals(2, ana.getWorkHistory().size());
        WorkInfo job = ana.getWorkHistory().get(0);
        assertEquals("Ellery Bakery", job.getCompanyName());
        assertEquals("Bread & pastry", job.getDescription());
        assertEquals("2023-08", job.getEndDate());
        assertEquals("Port Ellery", job.getLocation().getCity());
        // The second job has no end date element, which reads back as null.
        assertNull(ana.getWorkHistory().get(1).getEndDate());
    }

    @Test
    public void getInfoWithoutFieldsGivesEveryField() throws Exception {
        GetInfo info = new GetInfo(StandInSession.key(), "1001", null);
        info.execute();
        UserInfo ana = info.getUserInfo().get(0);
        assertEquals("Rows at dawn, bakes at dusk.", ana.getAboutMe());
        assertEquals("rowing, baking", ana.getActivities());
        assertEquals("March 14, 1993", ana.getBirthday());
        assertEquals("Ana", ana.getFirstName());
        assertEquals("Reyes", ana.getLastName());
        assertEquals("Ana Reyes", ana.getName());
        assertTrue(ana.isHasAddedApp());
        assertTrue(ana.isAppUser());
        assertEquals(List.of("tides", "bread", "old maps"), ana.getInterests());
        assertEquals(List.of("folk", "jazz"), ana.getMusic());
        assertEquals(12, ana.getNotesCount());
        assertEquals("http://localhost/pics/1001_big.jpg", ana.getBigPicUrl());
        assertEquals("http://localhost/pics/1001_square.jpg", ana.getSquarePicUrl());
        assertEquals("Moderate", ana.getPoliticalViews());
        assertEquals(new Date(1785000000000L), ana.getProfileLastUpdated());
        assertEquals(List.of("Row steady", "Knead well"), ana.getQuotes());
        assertEquals("In a Relationship", ana.getRelationshipStatus());
        assertEquals("None", ana.getReligion());
        assertEquals(Sex.FEMALE, ana.getSex());
        assertEquals("1002", ana.getOtherHalfUid());
        assertEquals(List.of("Tidewatch", "Bake Off"), ana.getTv());
        assertEquals(2, ana.getAffiliations().size());
        assertEquals("Coast", ana.getCurrentLocation().getState());
        assertEquals(2, ana.getEducationHistory().size());
        assertEquals("Marenland", ana.getHometown().getCountry());
        assertEquals("Millbrook High", ana.getHighSchool().getHs1Name());
        assertEquals(2, ana.getInterestedIn().size());
        assertEquals("Out on the water", ana.getStatus().getMessage());
        assertEquals(3600000, ana.getTimeZone().getRawOffset());
        assertEquals("Tidewater Labs", ana.getWorkHistory().get(1).getCompanyName());
    }

    @Test
    public void getInfoLeavesAffiliationAndSchoolNamesOffTheUser() throws Exception {
        GetInfo info = new GetInfo(StandInSession.key(), "1001", "affiliations,education_history");
        info.execute();
        UserInfo ana = info.getUserInfo().get(0);
        assertNull(ana.getName());
        assertEquals("Northgate University", ana.getAffiliations().get(0).getName());
        assertEquals("Coastal Institute", ana.getEducationHistory().get(1).getName());
    }

    @Test
    public void getInfoTimezoneThatNoZoneHasFallsBackToTheDefault() throws Exception {
        GetInfo info = new GetInfo(null, "1", null);
        // Parsed locally with no request. The timezone value here is one the test expects no zone
        // to match.
        info.parseResponse("<users_getInfo_response><user><uid>1</uid><timezone>2</timezone></user></users_getInfo_response>");
        assertEquals(TimeZone.getDefault(), info.getUserInfo().get(0).getTimeZone());
    }

    @Test
    public void fqlQueryGivesTheFieldsAsked() throws Exception {
        SnqlQuery one = new SnqlQuery(StandInSession.key(), "SELECT name, sex FROM user WHERE uid = 1002");
        one.execute();
        assertTrue(one.getRawXml().contains("<user><uid>1002</uid><name>Ben Okafor</name><sex>male</sex></user>"));
        assertTrue(!one.getRawXml().contains("music"));

        // Keywords match in any case, and an in list may carry spaces after the commas.
        SnqlQuery two = new SnqlQuery(StandInSession.key(), "select first_name from user where uid in (1001, 1004)");
        two.execute();
        assertTrue(two.getRawXml().contains("<first_name>Ana</first_name>"));
        assertTrue(two.getRawXml().contains("<first_name>Dev</first_name>"));
    }

    @Test
    public void fqlQueryNotUnderstood() throws Exception {
        assertCode(601, new SnqlQuery(StandInSession.key(), "DELETE FROM user"), BeboMethod.getDefaultConfiguration());
    }
}
