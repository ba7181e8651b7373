package com.rendano.platform.lib;

import java.util.ArrayDeque;
import java.util.Deque;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an api reply and hands its elements and their text to tag, cdata and endTag. An
 * error_response reply, or an ApiException thrown by cdata, becomes this handler's error.
 */
public abstract class BeboDefaultHandler extends DefaultHandler {

    private final Deque<String> open = new ArrayDeque<String>();
    private final StringBuilder text = new StringBuilder();
    private boolean inErrorResponse = false;
    private boolean error = false;
    private String errorMessage;
    private int errorCode;

    /**
     * Called once for each run of text, with the name of the element that holds it. Text that is
     * only whitespace is not passed on.
     */
    public abstract void cdata(String tagName, String text) throws ApiException;

    /**
     * Called when an element starts.
     */
    public abstract void tag(String tagName, Attributes attributes);

    /**
     * Called when an element ends, after its text.
     */
    public void endTag(String tagName) {
    }

    public boolean isError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        flushText();
        if (open.isEmpty() && "error_response".equals(qName)) {
            inErrorResponse = true;
            error = true;
        }
        open.push(qName);
        if (!inErrorResponse) {
            tag(qName, attributes);
        }
    }

    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    public void endElement(String uri, String localName, String qName) {
        flushText();
        open.pop();
        if (!inErrorResponse) {
            endTag(qName);
        }
    }

    private void flushText() {
        String value = text.toString();
        text.setLength(0);
        if (value.trim().length() == 0 || open.isEmpty()) {
            return;
        }
        if (inErrorResponse) {
            if ("error_code".equals(open.peek())) {
                errorCode = Integer.parseInt(value.trim());
            } else if ("error_msg".equals(open.peek())) {
                errorMessage = value;
            }
            return;
        }
        try {
            cdata(open.peek(), value);
        } catch (ApiException e) {
            if (!error) {
                error = true;
                errorMessage = e.getMessage();
                errorCode = e.getCode();
            }
        }
    }
}
