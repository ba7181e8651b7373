/*
 * Calls feed.publishTemplatizedAction with a title template, optional title and body data, general
 * body text, target ids and up to four image and link pairs. Each shorter constructor fills the
 * missing image arguments with null and delegates, so parameters are added only in the
 * fifteen-argument form. The reply goes through the inherited handler, which only sets the success
 * flag.
 */
package com.rendano.platform.lib.api.feed;

import com.rendano.platform.lib.api.BeboMethod;

public class PublishTemplatizedAction extends BeboMethod {

    public PublishTemplatizedAction(String sessionKey, String titleTemplate, String titleData, String bodyTemplate, String bodyData, String bodyGeneral, String targetIds) {
        // The seven-argument form passes a null first pair, and the nine-argument form then pads
        // the rest, reaching fifteen arguments in two steps.
        this(sessionKey, titleTemplate, titleData, bodyTemplate, bodyData, bodyGeneral, targetIds, null, null);        
    }

    public PublishTemplatizedAction(String sessionKey, String titleTemplate, String titleData, String bodyTemplate, String bodyData, String bodyGeneral, String targetIds, String imageUrl, String imageLink) {
        this(sessionKey, titleTemplate, titleData, bodyTemplate, bodyData, bodyGeneral, targetIds, imageUrl, imageLink, null, null, null, null, null, null);
    }

    public PublishTemplatizedAction(String sessionKey, String titleTemplate, String titleData, String bodyTemplate, String bodyData, String bodyGeneral, String targetIds, String imageUrl1, String imageLink1, String imageUrl2, String imageLink2) {
        this(sessionKey, titleTemplate, titleData, bodyTemplate, bodyData, bodyGeneral, targetIds, imageUrl1, imageLink1, imageUrl2, imageLink2, null, null, null, null);
    }

    public PublishTemplatizedAction(String sessionKey, String titleTemplate, String titleData, String bodyTemplate, String bodyData, String bodyGeneral, String targetIds, String imageUrl1, String imageLink1, String imageUrl2, String imageLink2, String imageUrl3, String imageLink3) {
        this(sessionKey, titleTemplate, titleData, bodyTemplate, bodyData, bodyGeneral, targetIds, imageUrl1, imageLink1, imageUrl2, imageLink2, imageUrl3, imageLink3, null, null);
    }

    public PublishTemplatizedAction(String sessionKey, String titleTemplate, String titleData, String bodyTemplate, String bodyData, String bodyGeneral, String targetIds, String imageUrl1, String imageLink1, String imageUrl2, String imageLink2, String imageUrl3, String imageLink3, String imageUrl4, String imageLink4) {
        super(sessionKey);

        // Only title_template is always sent; each other text value below is left out of the
        // request when null rather than sent as null.
        addParameter("title_template", titleTemplate);
        if (titleData != null) {
            addParameter("title_data", titleData);
        }
        if (bodyTemplate != null) {
            addParameter("body_template", bodyTemplate);
        }
        if (bodyData != null) {
            addParameter("body_data", bodyData);
        }
        if (bodyGeneral != null) {
            addParameter("body_general", bodyGeneral);
        }
        // Each pair follows its URL: a non-null URL sends both entries even when the link is null,
        // and a null URL drops the link. For example, imageUrl1 null with imageLink1 set adds no
        // image_1 entries.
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
        // target_ids being added last does not order the request, since HashMap keys keep no
        // insertion order. None of these keys match the six defaults, so none of them is
        // overwritten at send time.
        if (targetIds != null) {
            addParameter("target_ids", targetIds);
        }
    }

    public String getMethodName() {
        return "feed.publishTemplatizedAction";
    }
}
