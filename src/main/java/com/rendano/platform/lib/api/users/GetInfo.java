/*
 * Sends users.getInfo for the given uids and optional fields, and parses the reply into a list of
 * UserInfo objects. GetInfoHandler does the parsing. Its tag method opens objects and raises
 * section flags. Its cdata method routes each leaf text either to the current user's flat fields
 * or, by those flags, into the open section's object. Its endTag method attaches finished objects
 * to their parent and clears the flags. A user start tag must come before that user's leaf
 * elements, because the setters all work on the current userInfo.
 */
package com.rendano.platform.lib.api.users;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.xml.sax.Attributes;

public class GetInfo extends BeboMethod {

	/**
	 * Finished users are appended here by the handler's endTag, in reply order, and getUserInfo
	 * returns this same list.
	 */
	private List<UserInfo> userInfos = new ArrayList<UserInfo>();

	/**
	 * A null or empty fields string leaves the fields parameter out, while uids is always sent
	 * exactly as given.
	 */
	public GetInfo(String sessionKey, String uids, String fields) {
		super(sessionKey);
		addParameter("uids", uids);
		if (fields != null && fields.length() > 0) {
			addParameter("fields", fields);
		}
	}

	@Override
	public String getMethodName() {
		return "users.getInfo";
	}

	@Override
	public BeboDefaultHandler getHandler() {
		return new GetInfoHandler();
	}

	public List<UserInfo> getUserInfo() {
		return userInfos;
	}

	private class GetInfoHandler extends BeboDefaultHandler {
		private UserInfo userInfo;
		/**
		 * Each in* flag is true between a section's start tag and its end tag, and it decides in
		 * cdata which object receives leaf text.
		 */
		private boolean inAffiliation = false;
		private boolean inCurrentLocation = false;
		private List<String> anon;
		private Affiliation affiliation;
		private List<Affiliation> affiliations;
		private Location currentLocation;
		private List<EducationInfo> educationHistory;
		private EducationInfo school;
		private boolean inEducationHistory;
		private boolean inHometownLocation;
		private Location hometown;
		private HighSchoolInfo highSchool;
		private boolean inMeetingSex;
		private Status status;
		private WorkInfo work;
		private List<WorkInfo> jobs;
		private boolean inWorkInfo;
		private boolean inWorkInfoLocation = false;
		private Location workLocation;

		@Override
		public void cdata(String tagName, String text) throws ApiException {

			// Text of each anon element is appended to one list, which tag creates on the first
			// anon start tag.
			if ("anon".equals(tagName)) {
				anon.add(text);
			}
			// This chain matches on tag name alone, name aside. The section chain below runs as
			// well, so one tag can feed both.
			if ("uid".equals(tagName)) {
				userInfo.setUid(text);
			} else if ("about_me".equals(tagName)) {
				userInfo.setAboutMe(text);
			} else if ("activities".equals(tagName)) {
				userInfo.setActivities(text);
			} else if ("birthday".equals(tagName)) {
				userInfo.setBirthday(text);
			} else if ("books".equals(tagName)) {
				userInfo.setBooks(commaSeparatedToList(text));
			} else if ("first_name".equals(tagName)) {
				userInfo.setFirstName(text);
			} else if ("last_name".equals(tagName)) {
				userInfo.setLastName(text);
			} else if ("name".equals(tagName) && !inAffiliation && !inEducationHistory) {
				// An affiliation's or a school's name is its own, not the user's.
				userInfo.setName(text);
			} else if ("hs1_name".equals(tagName)) {
				highSchool.setHs1Name(text);
			} else if ("hs2_name".equals(tagName)) {
				highSchool.setHs2Name(text);
			} else if ("hs1_id".equals(tagName)) {
				highSchool.setHs1Id(text);
			} else if ("hs2_id".equals(tagName)) {
				highSchool.setHs2Id(text);
			} else if ("grad_year".equals(tagName)) {
				// Text that is not an integer makes parseInt throw a NumberFormatException, which
				// ends the parse.
				highSchool.setGradYear(Integer.parseInt(text));
			} else if ("is_app_user".equals(tagName)) {
				// Only the exact text "1" counts as true, so "0", "true" or an empty string all
				// give false.
				userInfo.setAppUser("1".equals(text));
			} else if ("has_added_app".equals(tagName)) {
				userInfo.setHasAddedApp("1".equals(text));
			} else if ("interests".equals(tagName)) {
				userInfo.setInterests(commaSeparatedToList(text));
			} else if ("seeking".equals(tagName)) {

			} else if ("sex".equals(tagName)) {
				// Inside meeting_sex, each sex element adds a sex the user is interested in;
				// elsewhere it sets the user's own sex. Text that is neither male nor female
				// passes null.
				if (inMeetingSex) {
					userInfo.addInterestedIn(Sex.getInstance(text));
				} else {
					userInfo.setSex(Sex.getInstance(text));
				}
			} else if ("music".equals(tagName)) {
				userInfo.setMusic(commaSeparatedToList(text));
			} else if ("notes_count".equals(tagName)) {
				userInfo.setNotesCount(Integer.parseInt(text));
			} else if ("pic".equals(tagName)) {
				userInfo.setPicUrl(text);
			} else if ("pic_big".equals(tagName)) {
				userInfo.setBigPicUrl(text);
			} else if ("pic_small".equals(tagName)) {
				userInfo.setSmallPicUrl(text);
			} else if ("pic_square".equals(tagName)) {
				userInfo.setSquarePicUrl(text);
			} else if ("political".equals(tagName)) {
				userInfo.setPoliticalViews(text);
			} else if ("profile_update_time".equals(tagName)) {
				// The text is taken as milliseconds since the epoch, so "1000" gives one second
				// after the epoch.
				userInfo.setProfileLastUpdated(new Date(Long.parseLong(text)));
			} else if ("quotes".equals(tagName)) {
				userInfo.setQuotes(commaSeparatedToList(text));
			} else if ("relationship_status".equals(tagName)) {
				userInfo.setRelationshipStatus(text);
			} else if ("religion".equals(tagName)) {
				userInfo.setReligion(text);
			} else if ("significant_other_id".equals(tagName)) {
				userInfo.setOtherHalfUid(text);
			} else if ("message".equals(tagName)) {
				status.setMessage(text);
			} else if ("time".equals(tagName)) {
				status.setTime(new Date(Long.parseLong(text)));
			} else if ("timezone".equals(tagName)) {
				// The number is taken as a raw UTC offset in milliseconds, for example 3600000 for
				// one hour ahead. The first zone ID with that offset is used, if there is one.
				String[] timeZoneNames = TimeZone.getAvailableIDs(Integer.parseInt(text));
				String timeZoneName = timeZoneNames.length > 0 ? timeZoneNames[0] : null;
				TimeZone tz;
				if (timeZoneName != null) {
					tz = TimeZone.getTimeZone(timeZoneName);
				} else {
					tz = TimeZone.getDefault(); // TODO This isn't quite the
					// desired action.
				}
				userInfo.setTimeZone(tz);
			} else if ("tv".equals(tagName)) {
				userInfo.setTv(commaSeparatedToList(text));
			}

			// complicated sections
			if (inAffiliation) {
				fillAffiliation(tagName,text);
			} else if (inCurrentLocation) {
				fillInLocation(currentLocation,tagName,text);
			} else if (inEducationHistory) {
				fillInEducationHistory(tagName, text);
			} else if (inHometownLocation) {
				fillInLocation(hometown,tagName,text);
			} else if (inWorkInfo) {
				if (inWorkInfoLocation) {
					fillInLocation(workLocation,tagName,text);
				} else {
					fillInWorkInfo(tagName, text);
				}
			}
		}

		private void fillInWorkInfo(String tagName, String text) {
			if ("company_name".equals(tagName)) {
				work.setCompanyName(text);
			} else if ("position".equals(tagName)) {
				work.setPosition(text);
			} else if ("description".equals(tagName)) {
				work.setDescription(text);
			} else if ("start_date".equals(tagName)) {
				work.setStartDate(text);
			} else if ("end_date".equals(tagName)) {
				work.setEndDate(text);
			}
		}

		/**
		 * A year in this section is boxed with Integer.valueOf, and the concentrations accumulate
		 * on the current school.
		 */
		private void fillInEducationHistory(String tagName, String text) {
			if ("name".equals(tagName)) {
				school.setName(text);
			} else if ("year".equals(tagName)) {
				school.setYear(Integer.valueOf(text));
			} else if ("concentration".equals(tagName)) {
				school.addConcentration(text);
			}

		}

		/**
		 * The current, hometown and work locations share this one mapping of tags to setters.
		 * Unmatched tags are ignored.
		 */
		private void fillInLocation(Location loc, String tagName, String text) {
			if ("city".equals(tagName)) {
				loc.setCity(text);
			} else if ("state".equals(tagName)) {
				loc.setState(text);
			} else if ("country".equals(tagName)) {
				loc.setCountry(text);
			} else if ("zip".equals(tagName)) {
				loc.setZip(text);
			}
		}
		/**
		 * Fills whichever Affiliation the affiliation start tag opened last; endTag then adds it
		 * to the affiliations list.
		 */
		private void fillAffiliation(String tagName, String text) {
			if ("affiliation".equals(tagName)) {
				affiliation = new Affiliation();
			} else if ("nid".equals(tagName)) {
				affiliation.setNid(text);
			} else if ("name".equals(tagName)) {
				affiliation.setName(text);
			} else if ("type".equals(tagName)) {
				affiliation.setType(text);
			} else if ("status".equals(tagName)) {
				affiliation.setStatus(text);
			} else if ("year".equals(tagName)) {
				affiliation.setYear(Integer.parseInt(text));
			}
		}

		@Override
		public void tag(String tagName, Attributes attributes) {
			// The user start tag creates the object that every later setter writes into, until the
			// next user start tag.
			if ("user".equals(tagName)) {
				userInfo = new UserInfo();
			} else if ("affiliations".equals(tagName)) {
				inAffiliation = true;
				affiliations = new ArrayList<Affiliation>();
			} else if ("affiliation".equals(tagName)) {
				affiliation = new Affiliation();
			} else if ("current_location".equals(tagName)) {
				inCurrentLocation = true;
				currentLocation = new Location();
			} else if ("education_history".equals(tagName)) {
				inEducationHistory = true;
				educationHistory = new ArrayList<EducationInfo>();
			} else if ("education_info".equals(tagName)) {
				school = new EducationInfo();
			} else if ("hometown_location".equals(tagName)) {
				inHometownLocation = true;
				hometown = new Location();
			} else if ("hs_info".equals(tagName)) {
				// The high school object is attached at once, so later hs_* and grad_year text
				// fills it in place without any end-tag step.
				highSchool = new HighSchoolInfo();
				userInfo.setHighSchool(highSchool);
			} else if ("meeting_sex".equals(tagName)) {
				inMeetingSex = true;
			} else if ("status".equals(tagName) && !inAffiliation) {
				status = new Status();
			} else if ("work_history".equals(tagName)) {
				jobs = new ArrayList<WorkInfo>();
			} else if ("work_info".equals(tagName)) {
				work = new WorkInfo();
				inWorkInfo = true;
			} else if ("location".equals(tagName) && inWorkInfo) {
				inWorkInfoLocation = true;
				workLocation = new Location();
			} else if ("anon".equals(tagName) && anon == null) {
				anon = new ArrayList<String>();
			}
		}

		@Override
		public void endTag(String tagName) {
			// Each closing tag mirrors an opening tag in tag: it clears that section's flag and
			// hands the built object to the user or to its parent list.
			if ("user".equals(tagName)) {
				userInfos.add(userInfo);
			} else if ("affiliations".equals(tagName)) {
				inAffiliation = false;
				userInfo.setAffiliations(affiliations);
			} else if ("affiliation".equals(tagName)) {
				affiliations.add(affiliation);
			} else if ("current_location".equals(tagName)) {
				inCurrentLocation = false;
				userInfo.setCurrentLocation(currentLocation);
			} else if ("education_info".equals(tagName)) {
				educationHistory.add(school);
			} else if ("education_history".equals(tagName)) {
				inEducationHistory = false;
				userInfo.setEducationHistory(educationHistory);
			}else if ("hometown_location".equals(tagName)) {
				inHometownLocation = false;
				userInfo.setHometown(hometown);
			} else if ("meeting_sex".equals(tagName)) {
				inMeetingSex = false;
			} else if ("status".equals(tagName) && !inAffiliation) {
				userInfo.setStatus(status);
			} else if ("work_history".equals(tagName)) {
				userInfo.setWorkHistory(jobs);
			} else if ("work_info".equals(tagName)) {
				// The job is added to jobs before inWorkInfo drops, so the work_history start tag
				// must have created the list.
				jobs.add(work);
				inWorkInfo = false;
			} else if ("location".equals(tagName) && inWorkInfo) {
				inWorkInfoLocation = false;
				work.setLocation(workLocation);
			}
		}

		/**
		 * Splits on commas without trimming, so "a, b" becomes "a" and " b". Arrays.asList returns
		 * a fixed-size list backed by the array.
		 */
		protected List<String> commaSeparatedToList(String commaSeparated) {
			return Arrays.asList(commaSeparated.split(","));
		}
	}
}
