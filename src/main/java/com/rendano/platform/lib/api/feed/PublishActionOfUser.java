/*
 * Calls feed.publishActionOfUser with a title, an optional body and up to four image and link
 * pairs. Each shorter constructor passes null for the arguments it lacks and delegates, ending in
 * the eleven-argument form, which holds all the parameter logic. The reply only sets the inherited
 * success flag.
 */
package com.rendano.platform.lib.api.feed;

import com.rendano.platform.lib.api.BeboMethod;

public class PublishActionOfUser extends BeboMethod {

    public PublishActionOfUser(String sessionKey, String title, String body) {
        this(sessionKey, title, body, null, null);        
    }

    public PublishActionOfUser(String sessionKey, String title, String body, String imageUrl, String imageLink) {
        this(sessionKey, title, body, imageUrl, imageLink, null, null, null, null, null, null);
    }

    public PublishActionOfUser(String sessionKey, String title, String body, String imageUrl1, String imageLink1, String imageUrl2, String imageLink2) {
        this(sessionKey, title, body, imageUrl1, imageLink1, imageUrl2, imageLink2, null, null, null, null);
    }

    public PublishActionOfUser(String sessionKey, String title, String body, String imageUrl1, String imageLink1, String imageUrl2, String imageLink2, String imageUrl3, String imageLink3) {
        this(sessionKey, title, body, imageUrl1, imageLink1, imageUrl2, imageLink2, imageUrl3, imageLink3, null, null);
    }

    public PublishActionOfUser(String sessionKey, String title, String body, String imageUrl1, String imageLink1, String imageUrl2, String imageLink2, String imageUrl3, String imageLink3, String imageUrl4, String imageLink4) {
        super(sessionKey);

        addParameter("title", title);
        // A null body leaves the parameter out of the request rather than sending it.
        if (body != null) {
            addParameter("body", body);
        }
        // Each pair depends on its URL alone. With a non-null URL the link is sent even if null,
        // and with a null URL the link is dropped. For example, a null imageUrl2 with imageLink2
        // set sends no image_2 entries.
        if (imageUrl1 != null) {
            addParameter("image_1", imageUrl1);
            addParameter("image_1_link", imageLink1);
        }
        if (imageUrl2 != null) {
            addParameter("image_2", imageUrl2);
            addParameter("image_2_link", imageLink2);
        }
        if (imageUrl3 != null) {
            addParameter("image_3", imageUrl3);
            addParameter("image_3_link", imageLink3);
        }
        if (imageUrl4 != null) {
            addParameter("image_4", imageUrl4);
            addParameter("image_4_link", imageLink4);
        }
    }

    public String getMethodName() {
        return "feed.publishActionOfUser";
    }
}
