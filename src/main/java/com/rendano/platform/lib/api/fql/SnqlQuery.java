/*
 * Builds a request for the fql.query remote method that carries the session key and one query
 * string as the "query" parameter. Its response handler ignores every element and text event, so
 * no result is kept.
 */
package com.rendano.platform.lib.api.fql;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import org.xml.sax.Attributes;

public class SnqlQuery extends BeboMethod {

    /**
     * The query string is added as given; nothing here checks it.
     */
    public SnqlQuery(String sessionKey, String query) {
        super(sessionKey);
        addParameter("query", query);
    }

    @Override
    public String getMethodName() {
        return "fql.query";
    }

    @Override
    public BeboDefaultHandler getHandler() {
        // The query response is not parsed; all events are ignored.
        return new BeboDefaultHandler() {

            public void cdata(String tag, String value) throws ApiException {
            }

            public void tag(String tag, Attributes attributes) {
            }
        };
    }

}
