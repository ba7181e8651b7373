/*
 * Calls pages.getInfo and turns each page element of the reply into a PageInfo appended to a list.
 * The page tag starts a fresh object, field tags fill it through cdata, and the closing page tag
 * adds it, so list order follows reply order.
 */
package com.rendano.platform.lib.api.pages;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class GetInfo extends BeboMethod {
    /**
     * Filled by the handler and returned as is by getPageInfo, so callers see, and can change, the
     * live list.
     */
    private List<PageInfo> pageInfos = new ArrayList<PageInfo>();

    public GetInfo(String sessionkey, String pageIds, String fields, String uid, String type) {
        super(sessionkey);
        addParameter("page_ids", pageIds);
        addParameter("uid", uid);
        addParameter("type", type);
        // fields is sent only when it is non-null and non-empty; page_ids, uid and type are passed
        // on as given.
        if (fields != null && fields.length() > 0)
            addParameter("fields", fields);
    }

    public String getMethodName() {
        return "pages.getInfo";
    }

    private class GetInfoHandler extends BeboDefaultHandler {
        private PageInfo pageInfo;

        public void cdata(String tagName, String text) throws ApiException {
            // Text before the first page tag finds pageInfo null. has_added_app is true only for
            // the exact text "1", so "true" or " 1" give false.
            if ("uid".equals(tagName))
                pageInfo.setUid(text);
            else if ("name".equals(tagName))
                pageInfo.setName(text);
            else if ("has_added_app".equals(tagName))
                pageInfo.setHasAddedApp("1".equals(text));
            else if ("pic".equals(tagName))
                pageInfo.setPicUrl(text);
            else if ("pic_big".equals(tagName))
                pageInfo.setBigPicUrl(text);
            else if ("pic_small".equals(tagName))
                pageInfo.setSmallPicUrl(text);
            else if ("pic_square".equals(tagName))
                pageInfo.setSquarePicUrl(text);
            else if ("type".equals(tagName))
                pageInfo.setType(text);
        }

        public void tag(String tagName, Attributes attributes) {
            if ("page".equals(tagName))
                pageInfo = new PageInfo();
        }

        public void endTag(String tagName) {
            if ("page".equalsIgnoreCase(tagName)) pageInfos.add(pageInfo);
        }
    }

    public BeboDefaultHandler getHandler() {
        return new GetInfoHandler();
    }

    public List<PageInfo> getPageInfo() {
        return pageInfos;
    }
}
