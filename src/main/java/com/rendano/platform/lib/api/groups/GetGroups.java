/*
 * Requests groups.get for a uid and a gids string and rebuilds each group element of the reply as
 * a Group. The handler keeps the group and venue being filled: opening group or venue creates a
 * fresh object, and text of known child tags is copied onto it through the package-private
 * setters. Closing venue attaches the venue to the current group, and closing group appends that
 * group to the list getGroups returns. Unmatched tags are ignored.
 */
package com.rendano.platform.lib.api.groups;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;

public class GetGroups extends BeboMethod {

	private List<Group> groups;

	public GetGroups(String sessionKey, String uid, String gids) {
		super(sessionKey);
		addParameter("uid", uid);
		addParameter("gids", gids);
		groups = new ArrayList<Group>();
	}

	@Override
	public String getMethodName() {
		return "groups.get";
	}

	public List<Group> getGroups() {
		return groups;
	}

	@Override
	public BeboDefaultHandler getHandler() {
		return new BeboDefaultHandler() {

			private Group group;
			private Venue venue;

			@Override
			public void cdata(String tag, String value) throws ApiException {
				if ("gid".equals(tag)) {
					group.setGid(value);
				} else if ("name".equals(tag)) {
					group.setName(value);
				} else if ("nid".equalsIgnoreCase(tag)) {
					group.setNid(value);
				} else if ("description".equals(tag)) {
					group.setDescription(value);
				} else if ("group_type".equals(tag)) {
					group.setGroupType(value);
				} else if ("group_subtype".equals(tag)) {
					group.setGroupSubtype(value);
				} else if ("recent_news".equals(tag)) {
					group.setRecentNews(value);
				} else if ("pic".equalsIgnoreCase(tag)) {
					group.setPicUrl(value);
				} else if ("pic_big".equals(tag)) {
					group.setBigPicUrl(value);
				} else if ("pic_small".equals(tag)) {
					group.setSmallPicUrl(value);
				} else if ("creator".equals(tag)) {
					group.setCreatorUid(value);
				} else if ("update_time".equals(tag)) {
					// The text is read as a long and passed to Date as milliseconds since the
					// epoch, so "1000" becomes a Date one second after the epoch. Non-numeric text
					// throws NumberFormatException.
					group.setUpdateTime(new Date(Long.parseLong(value)));
				} else if ("office".equals(tag)) {
					group.setOffice(value);
				} else if ("website".equals(tag)) {
					group.setWebsiteAddress(value);
				}
				
				// Address fields go to the Venue made when venue opens; that Venue is
				// attached to the group when venue closes.
				if ("street".equals(tag)) {
					venue.setStreet(value);
				} else if ("city".equals(tag)) {
					venue.setCity(value);
				} else if ("state".equals(tag)) {
					venue.setState(value);
				} else if ("country".equals(tag)) {
					venue.setCountry(value);
				}
				

			}

			@Override
			public void tag(String tag, Attributes attributes) {
				// group, nid and pic match in any letter case; every other tag must match exactly.
				if ("group".equalsIgnoreCase(tag)) {
					group = new Group();
				} else if ("venue".equals(tag)) {
					venue = new Venue();
				}
				
			}
			
			@Override
			public void endTag(String tag){
				if ("group".equalsIgnoreCase(tag)) {
					groups.add(group);
				} else if("venue".equals(tag)) {
					group.setVenue(venue);
				}
			}

		};
	}
}
