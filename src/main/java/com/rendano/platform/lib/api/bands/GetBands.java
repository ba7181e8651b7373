/*
 * Calls bands.get for the given session and collects the text of every bid element, in reply
 * order, into the list that getBandIds returns.
 */
package com.rendano.platform.lib.api.bands;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class GetBands extends BeboMethod {

    private List<String> bandIds = new ArrayList<String>();

    public GetBands(String sessionKey) {
        super(sessionKey);
    }

    public String getMethodName() {
        return "bands.get";
    }

    public List<String> getBandIds() {
        return bandIds;
    }

    public BeboDefaultHandler getHandler() {
        return new BeboDefaultHandler() {

            public void cdata(String tagName, String text) throws ApiException {
                // Other elements are ignored. The list is never cleared, so running execute twice
                // on one instance appends the ids a second time.
                if ("bid".equals(tagName)) {
                    bandIds.add(text);
                }
            }

            public void tag(String tagName, Attributes attributes) {
            }
        };
    }
}
