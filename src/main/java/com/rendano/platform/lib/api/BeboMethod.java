/*
 * Base for calls to a remote XML API. A subclass names the remote method and adds its own
 * parameters in its constructor. execute then adds the shared parameters, signs the map with the
 * configured secret and POSTs it to the configured URL. A 2xx reply body is fed to the SAX handler
 * from getHandler, which subclasses override to capture values; the default handler only sets
 * successful. Key, secret and URL come from the static configuration loaded from
 * bebo-api.properties unless execute is given another.
 */
package com.rendano.platform.lib.api;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.SignatureUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Superclass of all api methods.
 */
public abstract class BeboMethod {

    private final static Log LOG = LogFactory.getLog(BeboMethod.class);
    protected boolean successful = false;
    /**
     * Every field starts null; the static block below replaces this only if bebo-api.properties
     * is on the classpath and loads without an IOException.
     */
    public static Configuration defaultConfig = new Configuration(null,null,null);
    private String sessionKey;
    private String rawXml;
    protected Map<String, String> params;

    static {
        Properties props = new Properties();
        // The name has no leading package path, so the class loader looks for it at the classpath
        // root; try-with-resources closes the stream.
        try (InputStream in = BeboMethod.class.getClassLoader().getResourceAsStream("bebo-api.properties")) {
            if (in == null) {
                // Turning a missing file into an IOException sends it to the same catch, which
                // keeps the all-null default.
                throw new IOException("bebo-api.properties is not on the classpath");
            }
            props.load(in);
            // A key absent from the file leaves that field null; a file with only url set yields a
            // null secret and key.
            defaultConfig = new Configuration(props.getProperty("api.secret"), props.getProperty("api.key"), props.getProperty("url"));
        } catch (IOException e) {
            // On an IOException, or with no file, the all-null default configuration stays in
            // place, and only a warning is logged.
            LOG.warn(e.getMessage());
        }
    }

    public BeboMethod(String sessionKey) {
        this.sessionKey = sessionKey;
        params = new HashMap<String, String>();
    }

    /**
     * Get the default configuration as specified in bebo-api.properties
     */
    public static Configuration getDefaultConfiguration() {
	return defaultConfig;
    }
    
    /**
     * Writes into the map the subclass already filled, so a subclass entry under any of these six
     * keys is overwritten. call_id is the current time in milliseconds, so each getMethod call
     * sends a new value.
     */
    protected Map<String, String> setDefaultParameters(Configuration cfg) {
        params.put("api_key", cfg.getApiKey());
        params.put("call_id", String.valueOf(System.currentTimeMillis()));
        params.put("v", "1.0");
        params.put("format", "xml");
        params.put("method", getMethodName());
        params.put("session_key", sessionKey);
        return params;
    }

    protected void addParameter(String paramName, String paramValue) {
        params.put(paramName, paramValue);
    }

    /**
     * Every text callback overwrites successful, so the last text reported decides: "1" gives
     * true, anything else false.
     */
    public BeboDefaultHandler getHandler() {
        return new BeboDefaultHandler() {

            public void cdata(String tagName, String text) throws ApiException {
                successful = "1".equals(text);
            }

            public void tag(String tagName, Attributes attributes) {
            }
        };
    }

    abstract public String getMethodName();

    public boolean isSuccessful() {
        return successful;
    }

    /**
     * Defaults are added before signing so they are part of what sign receives; the request
     * carries the entries of the returned map.
     */
    protected HttpMethod getMethod(Configuration cfg) throws ApiException {
        PostMethod method = new PostMethod(cfg.getUrl());

        setDefaultParameters(cfg);
        Map<String, String> signedParams = SignatureUtil.sign(params, cfg.getApiSecret());


        for (Map.Entry<String, String> entry : signedParams.entrySet()) {
            method.addParameter(entry.getKey(), entry.getValue());
            try {
                // the session key is a credential and is kept out of the log
                String loggedValue = "session_key".equals(entry.getKey()) ? "***" : entry.getValue();
                LOG.debug(entry.getKey() + "=" + URLEncoder.encode(loggedValue, "UTF-8") + "&");
            } catch (UnsupportedEncodingException ex) {
                LOG.error("What happened to UTF-8?", ex);
            }
        }
        return method;
    }

    /**
     * Reads defaultConfig at call time, so replacing it affects later calls.
     */
    public void execute() throws ApiException {
        execute(defaultConfig);
    }

    public void execute(Configuration cfg) throws ApiException {
        HttpClient client = new HttpClient();
        HttpMethod post = getMethod(cfg);
        try {
            int responseCode = client.executeMethod(post);
            // Only 2xx replies are parsed: 204 reaches parseResponse, while 302 or 500 is just
            // logged, leaving successful and rawXml unchanged and throwing nothing.
            if (responseCode >= 200 && responseCode < 300) {
                rawXml = post.getResponseBodyAsString();
                LOG.debug(rawXml);
                parseResponse(rawXml);
            } else {
                LOG.debug(post.getResponseBodyAsString());
            }
        } catch (HttpException e) {
            throw new ApiException(e.getMessage(), 0);
        } catch (IOException e) {
            throw new ApiException(e.getMessage(), 0);
        } finally {
            // Runs on success and failure alike, so the connection is released even when parsing
            // throws ApiException.
            post.releaseConnection();
        }
    }

    public String getRawXml() {
        return rawXml;
    }

    /**
     * The handler comes from getHandler, so an override decides which values are kept; external
     * entities are switched off before parsing.
     */
    protected void parseResponse(String xml) throws IOException, ApiException {
        try {
            XMLReader reader = XMLReaderFactory.createXMLReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            BeboDefaultHandler handler = getHandler();

            reader.setContentHandler(handler);
            reader.parse(new InputSource(new StringReader(xml)));

            if (handler.isError()) {
                throw new ApiException(handler.getErrorMessage(), handler.getErrorCode());
            }
        } catch (SAXException e) {
            LOG.warn(e.getMessage());
        }
    }
    
    /**
     * Immutable holder for the signing secret, the key sent as api_key and the endpoint URL; any
     * field may be null.
     */
    public static class Configuration {

	private final String apiSecret;
	private final String apiKey;
	private final String url;

	public Configuration(String apiSecret, String apiKey, String url) {
	    super();
	    this.apiSecret = apiSecret;
	    this.apiKey = apiKey;
	    this.url = url;
	}

	public final String getApiSecret() {
	    return apiSecret;
	}

	public final String getApiKey() {
	    return apiKey;
	}

	public final String getUrl() {
	    return url;
	}
    }
}
