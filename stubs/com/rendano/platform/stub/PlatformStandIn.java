/*
 * Runs an in-memory HTTP server that answers the library's calls for its tests and example.
 * start() builds one instance per JVM from the default configuration and stubs/platform-data.xml,
 * and handle() serves requests to the configured path one at a time. A POST is read into params,
 * checked for api key, MD5 signature and session, then dispatched by its method name; the answer
 * is wrapped in a <method_response> root, or replaced by an error_response when a Fault is thrown.
 * Albums, photos, tags, cookies, sessions and app properties written by calls stay in the
 * instance's maps and lists for the life of the JVM. Album and photo ids share one counter.
 */
package com.rendano.platform.stub;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.rendano.platform.lib.api.BeboMethod;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * A stand-in for the social platform's REST server, which can't be had here. It answers the
 * library's calls on this machine as the platform's contract says, from stubs/platform-data.xml
 * and from what earlier calls wrote, and keeps all of it in memory. It is no part of the library.
 */
public class PlatformStandIn implements HttpHandler {

    private static final Set<String> NO_SESSION = Set.of("auth.createToken", "auth.getSession");
    private static final List<String> ROLES = List.of("members", "admins", "officers", "not_replied");
    private static final Set<String> WRITES = Set.of("feed.publishActionOfUser", "feed.publishStoryToUser",
            "feed.publishTemplatizedAction", "fbml.refreshImgSrc", "fbml.refreshRefUrl", "fbml.setRefHandle",
            "notifications.send", "profile.setFBML", "data.setCookie", "photos.createAlbum", "photos.upload",
            "photos.addTag", "admin.setAppProperties");
    private static final Map<String, String> PROPERTY_KINDS = Map.of("application_name", "string",
            "callback_url", "string", "description", "string", "dev_mode", "boolean", "use_iframe", "boolean",
            "preload_snql", "rules");
    /**
     * fql.query is understood only in this one shape: a select list from user, filtered by one uid
     * or a uid list. Any other table or clause gets error 601 here, where the platform's query
     * language accepts more.
     */
    private static final Pattern QUERY = Pattern.compile(
            "\\s*select\\s+(.+?)\\s+from\\s+user\\s+where\\s+uid\\s*(?:=\\s*(\\d+)|in\\s*\\(([\\d\\s,]+)\\))\\s*",
            Pattern.CASE_INSENSITIVE);
    private static PlatformStandIn running;

    private final String apiKey;
    private final String apiSecret;
    private final String url;
    private final String path;
    private final Element data;
    private final Map<String, Element> users = new LinkedHashMap<String, Element>();
    private final List<String> tokens = new ArrayList<String>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, List<Map<String, String>>> feeds = new HashMap<String, List<Map<String, String>>>();
    private final List<String> refreshedUrls = new ArrayList<String>();
    private final Map<String, String> refHandles = new HashMap<String, String>();
    private final List<Map<String, String>> sentNotifications = new ArrayList<Map<String, String>>();
    private final Map<String, String> profiles = new HashMap<String, String>();
    private final Map<String, Map<String, Map<String, String>>> cookies = new HashMap<String, Map<String, Map<String, String>>>();
    private final Map<String, Map<String, String>> albums = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, Map<String, String>> photos = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, FileItem> photoData = new HashMap<String, FileItem>();
    private final List<Map<String, String>> tags = new ArrayList<Map<String, String>>();
    private final Map<String, Object> appProperties = new HashMap<String, Object>();
    private int nextId = 6001;

    public static void main(String[] args) throws Exception {
        System.out.println("Platform stand-in listening on " + start());
    }

    /**
     * Starts the stand-in on the port of the url in bebo-api.properties (the library's default
     * configuration), once for this JVM, and gives that url.
     */
    public static synchronized String start() throws Exception {
        if (running == null) {
            PlatformStandIn standIn = new PlatformStandIn(BeboMethod.getDefaultConfiguration());
            URL url = new URL(standIn.url);
            HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
            server.createContext("/", standIn);
            server.start();
            running = standIn;
        }
        return running.url;
    }

    private PlatformStandIn(BeboMethod.Configuration config) throws Exception {
        apiKey = config.getApiKey();
        apiSecret = config.getApiSecret();
        url = config.getUrl();
        path = new URL(url).getPath();
        data = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("stubs/platform-data.xml")).getDocumentElement();
        for (Element user : children(child(data, "users"))) {
            users.put(text(user, "uid"), user);
        }
    }

    public synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            if (!exchange.getRequestURI().getPath().equals(path)) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(exchange.getRequestMethod())) {
                // a photo's src: url?photo=PID, with &size=big or &size=small for the other sizes
                String query = exchange.getRequestURI().getQuery();
                // Only the photo parameter is read and size is ignored, so src, src_big and
                // src_small all return the same uploaded bytes, whereas the platform serves a
                // different size for each.
                FileItem photo = query == null ? null : photoData.get(query.replaceAll("^photo=([^&]*).*$", "$1"));
                if (photo == null) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, photo.getContentType().replaceAll(";.*", ""), photo.get());
                }
            } else {
                Map<String, String> params = new HashMap<String, String>();
                FileItem upload = readParams(exchange, params);
                String method = String.valueOf(params.get("method"));
                String root = method.replace('.', '_') + "_response";
                String reply;
                try {
                    reply = "<" + root + ">" + answer(method, params, upload) + "</" + root + ">";
                } catch (Fault fault) {
                    reply = "<error_response>" + element("error_code", String.valueOf(fault.code))
                            + element("error_msg", fault.getMessage()) + "</error_response>";
                }
                send(exchange, 200, "text/xml; charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /**
     * Reads a form or multipart body into params; gives a multipart body's file part, if any.
     */
    private FileItem readParams(final HttpExchange exchange, Map<String, String> params) throws Exception {
        final String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase().startsWith("multipart/")) {
            FileItem file = null;
            Map<String, List<FileItem>> parts = new FileUpload(new DiskFileItemFactory()).parseParameterMap(new RequestContext() {
                public String getCharacterEncoding() {
                    return null;
                }

                public int getContentLength() {
                    return -1;
                }

                public String getContentType() {
                    return type;
                }

                public InputStream getInputStream() {
                    return exchange.getRequestBody();
                }
            });
            for (List<FileItem> items : parts.values()) {
                for (FileItem item : items) {
                    if (item.isFormField()) {
                        params.put(item.getFieldName(), item.getString());
                    } else {
                        file = item;
                    }
                }
            }
            return file;
        }
        Matcher charset = Pattern.compile("charset=([^;\\s]+)").matcher(type);
        String encoding = charset.find() ? charset.group(1) : "ISO-8859-1";
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String pair : body.split("&")) {
            if (pair.length() > 0) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(name, encoding), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), encoding));
            }
        }
        return null;
    }

    private String signature(Map<String, String> params) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<String, String>(params).entrySet()) {
            if (!"sig".equals(param.getKey())) {
                text.append(param.getKey()).append('=').append(param.getValue());
            }
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.append(apiSecret).toString().getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, md5));
    }

    /**
     * Answers one call: the reply's content inside its root element.
     */
    private String answer(String method, Map<String, String> p, FileItem upload) throws Exception {
        if (!apiKey.equals(p.get("api_key"))) {
            throw new Fault(101, "Incorrect API key");
        }
        if (!signature(p).equals(p.get("sig"))) {
            throw new Fault(104, "Incorrect signature");
        }
        String me = sessions.get(p.get("session_key"));
        if (me == null && !NO_SESSION.contains(method)) {
            throw new Fault(102, "Session key invalid or no longer valid");
        }
        String reply = answer(method, p, upload, me);
        if (WRITES.contains(method)) {
            Map<String, String> own = new TreeMap<String, String>(p);
            own.keySet().removeAll(List.of("api_key", "call_id", "v", "format", "method", "session_key", "sig"));
            System.out.println(method + " by " + me + ": " + own);
        }
        return reply;
    }

    private String answer(String method, Map<String, String> p, FileItem upload, String me) throws Exception {
        StringBuilder out = new StringBuilder();
        switch (method) {
        case "auth.createToken":
            tokens.add(UUID.randomUUID().toString().replace("-", ""));
            return tokens.get(tokens.size() - 1);
        case "auth.getSession":
            if (!tokens.contains(p.get("auth_token"))) {
                throw new Fault(100, "Invalid parameter: auth_token");
            }
            String sessionKey = UUID.randomUUID().toString().replace("-", "");
            // Every session is opened for the data file's login_user, whichever token is passed,
            // unlike the platform, which opens the session of the user who approved that token.
            sessions.put(sessionKey, text(data, "login_user"));
            return element("session_key", sessionKey) + element("uid", text(data, "login_user"))
                    + element("expires", String.valueOf(System.currentTimeMillis() + 24L * 3600 * 1000));
        case "users.getLoggedInUser":
            return me;
        case "users.isAppAdded":
            return flag("1".equals(text(users.get(me), "has_added_app")));
        case "users.getInfo":
            return users(list(required(p, "uids")), list(p.get("fields")));
        case "fql.query":
            Matcher query = QUERY.matcher(String.valueOf(p.get("query")));
            if (!query.matches()) {
                throw new Fault(601, "Parser error: query not understood");
            }
            return users(list(query.group(2) != null ? query.group(2) : query.group(3)), list(query.group(1)));
        case "friends.get":
        case "friends.getAppUsers":
            for (String friend : friends(me)) {
                if ("friends.get".equals(method) || "1".equals(text(users.get(friend), "is_app_user"))) {
                    out.append(element("uid", friend));
                }
            }
            return out.toString();
        case "friends.areFriends":
            List<String> uids1 = list(p.get("uids1"));
            List<String> uids2 = list(p.get("uids2"));
            if (uids1 == null || uids2 == null || uids1.size() != uids2.size()) {
                throw new Fault(100, "Invalid parameter: uids1 and uids2 must pair up");
            }
            for (int i = 0; i < uids1.size(); i++) {
                boolean known = users.containsKey(uids1.get(i)) && users.containsKey(uids2.get(i));
                out.append("<friend_info>").append(element("uid1", uids1.get(i))).append(element("uid2", uids2.get(i)))
                        .append(known ? element("are_friends", flag(friends(uids1.get(i)).contains(uids2.get(i))))
                                : "<are_friends nil=\"true\"/>")
                        .append("</friend_info>");
            }
            return out.toString();
        case "groups.get":
            String member = p.get("uid") != null ? p.get("uid") : me;
            List<String> gids = list(p.get("gids"));
            for (Element group : children(child(data, "groups"))) {
                boolean inGroup = false;
                for (String role : ROLES) {
                    inGroup |= uids(group, role).contains(member);
                }
                if (inGroup && (gids == null || gids.contains(text(group, "gid")))) {
                    out.append("<group>").append(fields(group, ROLES, null)).append("</group>");
                }
            }
            return out.toString();
        case "groups.getMembers":
            for (Element group : children(child(data, "groups"))) {
                if (text(group, "gid").equals(p.get("gid"))) {
                    for (String role : ROLES) {
                        out.append(xml(child(group, role)));
                    }
                    return out.toString();
                }
            }
            throw new Fault(100, "Invalid parameter: gid");
        case "pages.getInfo":
            List<String> pageIds = list(p.get("page_ids"));
            List<String> fields = list(p.get("fields"));
            String fan = p.get("uid") != null ? p.get("uid") : me;
            for (Element page : children(child(data, "pages"))) {
                if ((pageIds != null ? pageIds.contains(text(page, "uid")) : uids(page, "fans").contains(fan))
                        && (p.get("type") == null || p.get("type").equals(text(page, "type")))) {
                    out.append("<page>").append(element("uid", text(page, "uid")))
                            .append(fields(page, List.of("uid", "admins", "fans"), fields)).append("</page>");
                }
            }
            return out.toString();
        case "pages.isAppAdded":
        case "pages.isAdmin":
        case "pages.isFan":
            boolean found = false;
            for (Element page : children(child(data, "pages"))) {
                found |= "pages.isFan".equals(method) ? uids(page, "fans").contains(me)
                        : uids(page, "admins").contains(me)
                                && ("pages.isAdmin".equals(method) || "1".equals(text(page, "has_added_app")));
            }
            return flag(found);
        case "bands.get":
            for (Element band : children(child(data, "bands"))) {
                if (uids(band, "members").contains(me)) {
                    out.append(element("bid", text(band, "bid")));
                }
            }
            return out.toString();
        case "notifications.get":
            for (Element notifications : children(data)) {
                if ("notifications".equals(notifications.getTagName()) && me.equals(notifications.getAttribute("uid"))) {
                    for (Element section : children(notifications)) {
                        out.append(xml(section));
                    }
                }
            }
            return out.toString();
        case "notifications.send":
            List<String> to = list(p.get("to_ids"));
            required(p, "notification");
            if (to == null || to.isEmpty() || !users.keySet().containsAll(to)) {
                throw new Fault(100, "Invalid parameter: to_ids");
            }
            sentNotifications.add(p);
            List<String> friendsOrSelf = friends(me);
            friendsOrSelf.add(me);
            return friendsOrSelf.containsAll(to) ? "1" : escape(url + "?confirm=" + sentNotifications.size());
        case "feed.publishActionOfUser":
        case "feed.publishStoryToUser":
        case "feed.publishTemplatizedAction":
            required(p, "feed.publishTemplatizedAction".equals(method) ? "title_template" : "title");
            feeds.computeIfAbsent(me, k -> new ArrayList<Map<String, String>>()).add(p);
            return "1";
        case "fbml.refreshImgSrc":
        case "fbml.refreshRefUrl":
            if (!required(p, "url").matches("https?://.+")) {
                throw new Fault(100, "Invalid parameter: url");
            }
            refreshedUrls.add(p.get("url"));
            return "1";
        case "fbml.setRefHandle":
            refHandles.put(required(p, "handle"), p.get("fbml"));
            return "1";
        case "profile.setFBML":
            if (!users.containsKey(p.get("uid"))) {
                throw new Fault(100, "Invalid parameter: uid");
            }
            profiles.put(p.get("uid"), String.valueOf(p.getOrDefault("markup", "")));
            return "1";
        case "profile.getFBML":
            return profiles.getOrDefault(p.get("uid"), "");
        case "data.setCookie":
            Map<String, String> cookie = new LinkedHashMap<String, String>();
            for (String field : List.of("uid", "name", "value", "expires", "path")) {
                cookie.put(field, p.get(field));
            }
            cookies.computeIfAbsent(required(p, "uid"), k -> new LinkedHashMap<String, Map<String, String>>())
                    .put(required(p, "name"), cookie);
            return "1";
        case "data.getCookies":
            for (Map<String, String> kept : cookies.getOrDefault(p.get("uid"), Map.of()).values()) {
                if (p.get("name") == null || p.get("name").equals(kept.get("name"))) {
                    out.append("<cookie>").append(elements(kept)).append("</cookie>");
                }
            }
            return out.toString();
        case "photos.createAlbum":
            Map<String, String> album = new LinkedHashMap<String, String>();
            String aid = String.valueOf(nextId++);
            String now = String.valueOf(System.currentTimeMillis());
            album.put("aid", aid);
            album.put("owner", me);
            album.put("name", required(p, "name"));
            album.put("created", now);
            album.put("modified", now);
            album.put("description", p.get("description"));
            album.put("location", p.get("location"));
            album.put("link", url + "?album=" + aid);
            albums.put(aid, album);
            return elements(album) + element("size", "0");
        case "photos.getAlbums":
            List<String> pids = list(p.get("pids"));
            if (p.get("uid") == null && pids == null) {
                throw new Fault(100, "Invalid parameter: uid or pids needed");
            }
            for (Map<String, String> kept : albums.values()) {
                List<String> inAlbum = new ArrayList<String>();
                for (Map<String, String> photo : photos.values()) {
                    if (photo.get("aid").equals(kept.get("aid"))) {
                        inAlbum.add(photo.get("pid"));
                    }
                }
                if (kept.get("owner").equals(p.get("uid")) || pids != null && !Collections.disjoint(pids, inAlbum)) {
                    out.append("<album>").append(elements(kept))
                            .append(element("cover_pid", inAlbum.isEmpty() ? null : inAlbum.get(0)))
                            .append(element("size", String.valueOf(inAlbum.size()))).append("</album>");
                }
            }
            return out.toString();
        case "photos.upload":
            Map<String, String> target = albums.get(p.get("aid"));
            if (target == null || !target.get("owner").equals(me)) {
                throw new Fault(100, "Invalid parameter: aid");
            }
            if (upload == null || !"data".equals(upload.getFieldName())
                    || !String.valueOf(upload.getContentType()).startsWith("image/")) {
                throw new Fault(100, "Invalid parameter: data must be an image");
            }
            String pid = String.valueOf(nextId++);
            Map<String, String> photo = new LinkedHashMap<String, String>();
            photo.put("pid", pid);
            photo.put("aid", target.get("aid"));
            photo.put("owner", me);
            photo.put("src", url + "?photo=" + pid);
            photo.put("src_big", url + "?photo=" + pid + "&size=big");
            photo.put("src_small", url + "?photo=" + pid + "&size=small");
            photo.put("link", url + "?photo=" + pid + "&page=1");
            photo.put("caption", p.get("caption"));
            photo.put("created", String.valueOf(System.currentTimeMillis()));
            photos.put(pid, photo);
            photoData.put(pid, upload);
            target.put("modified", photo.get("created"));
            return elements(photo);
        case "photos.get":
            List<String> wanted = list(p.get("pids"));
            String subject = p.get("subj_id");
            if (wanted == null && p.get("aid") == null && subject == null) {
                throw new Fault(100, "Invalid parameter: pids, aid or subj_id needed");
            }
            for (Map<String, String> kept : photos.values()) {
                boolean tagged = false;
                for (Map<String, String> tag : tags) {
                    tagged |= tag.get("pid").equals(kept.get("pid")) && tag.get("subject").equals(subject);
                }
                if ((wanted == null || wanted.contains(kept.get("pid")))
                        && (p.get("aid") == null || p.get("aid").equals(kept.get("aid")))
                        && (subject == null || tagged)) {
                    out.append("<photo>").append(elements(kept)).append("</photo>");
                }
            }
            return out.toString();
        case "photos.addTag":
            if (!photos.containsKey(p.get("pid")) || !percent(p.get("x")) || !percent(p.get("y"))) {
                throw new Fault(100, "Invalid parameter: pid, x or y");
            }
            String tagged = users.containsKey(p.get("tag_uid")) ? p.get("tag_uid") : required(p, "tag_text");
            Map<String, String> tag = new LinkedHashMap<String, String>();
            tag.put("pid", p.get("pid"));
            tag.put("subject", tagged);
            tag.put("xcoord", p.get("x"));
            tag.put("ycoord", p.get("y"));
            tags.add(tag);
            return "1";
        case "photos.getTags":
            List<String> tagPids = list(p.get("pids"));
            for (Map<String, String> kept : tags) {
                if (tagPids != null && tagPids.contains(kept.get("pid"))) {
                    out.append("<photo_tag>").append(elements(kept)).append("</photo_tag>");
                }
            }
            return out.toString();
        case "admin.setAppProperties":
            Map<String, Object> values = new HashMap<String, Object>();
            try {
                JSONObject properties = new JSONObject(required(p, "properties"));
                for (String name : properties.keySet()) {
                    Object value = properties.get(name);
                    String kind = PROPERTY_KINDS.get(name);
                    if (kind == null || (kind.equals("boolean") ? !(value instanceof Boolean) : !(value instanceof String))) {
                        throw new Fault(100, "Invalid parameter: " + name);
                    }
                    if (kind.equals("rules") && !"".equals(value)) {
                        JSONObject rules = new JSONObject((String) value);
                        for (String rule : rules.keySet()) {
                            rules.getJSONObject(rule).getString("pattern");
                            rules.getJSONObject(rule).getString("query");
                        }
                    }
                    values.put(name, value);
                }
            } catch (JSONException e) {
                throw new Fault(100, "Invalid parameter: properties: " + e.getMessage());
            }
            appProperties.putAll(values);
            return "1";
        case "admin.getAppProperties":
            JSONArray answer = new JSONArray();
            try {
                JSONArray names = new JSONArray(required(p, "properties"));
                for (int i = 0; i < names.length(); i++) {
                    String name = names.getString(i);
                    if (!PROPERTY_KINDS.containsKey(name)) {
                        throw new Fault(100, "Invalid parameter: unknown property " + name);
                    }
                    Object unset = "boolean".equals(PROPERTY_KINDS.get(name)) ? (Object) Boolean.FALSE : "";
                    answer.put(new JSONObject().put(name, appProperties.getOrDefault(name, unset)));
                }
            } catch (JSONException e) {
                throw new Fault(100, "Invalid parameter: properties: " + e.getMessage());
            }
            return escape(answer.toString());
        default:
            throw new Fault(3, "Unknown method: " + method);
        }
    }

    /**
     * The users.getInfo reply for these uids: uid, then the fields named (all when null).
     */
    private String users(List<String> uids, List<String> fields) {
        StringBuilder out = new StringBuilder();
        for (String uid : uids) {
            if (users.containsKey(uid)) {
                out.append("<user>").append(element("uid", uid))
                        .append(fields(users.get(uid), List.of("uid"), fields)).append("</user>");
            }
        }
        return out.toString();
    }

    /**
     * A record's child elements as XML, in record order: all but those left out, and only those
     * wanted when wanted is not null.
     */
    private static String fields(Element record, List<String> leftOut, List<String> wanted) {
        StringBuilder out = new StringBuilder();
        for (Element field : children(record)) {
            if (!leftOut.contains(field.getTagName()) && (wanted == null || wanted.contains(field.getTagName()))) {
                out.append(xml(field));
            }
        }
        return out.toString();
    }

    private List<String> friends(String uid) {
        List<String> friends = new ArrayList<String>();
        for (Element friendship : children(child(data, "friendships"))) {
            if (friendship.getAttribute("uid1").equals(uid)) {
                friends.add(friendship.getAttribute("uid2"));
            } else if (friendship.getAttribute("uid2").equals(uid)) {
                friends.add(friendship.getAttribute("uid1"));
            }
        }
        return friends;
    }

    private static boolean percent(String number) {
        try {
            float value = Float.parseFloat(number);
            return value >= 0 && value <= 100;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String flag(boolean yes) {
        return yes ? "1" : "0";
    }

    /**
     * Splits a comma-separated parameter; null when it was not sent.
     */
    private static List<String> list(String value) {
        if (value == null) {
            return null;
        }
        List<String> items = new ArrayList<String>();
        for (String item : value.split(",")) {
            if (item.trim().length() > 0) {
                items.add(item.trim());
            }
        }
        return items;
    }

    private static String required(Map<String, String> p, String name) throws Fault {
        String value = p.get(name);
        if (value == null || value.length() == 0) {
            throw new Fault(100, "Invalid parameter: " + name);
        }
        return value;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * A leaf element; nothing when its text is null.
     */
    private static String element(String name, String text) {
        return text == null ? "" : "<" + name + ">" + escape(text) + "</" + name + ">";
    }

    private static String elements(Map<String, String> fields) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            out.append(element(field.getKey(), field.getValue()));
        }
        return out.toString();
    }

    /**
     * An element of the data file written out as XML, attributes included.
     */
    private static String xml(Element e) {
        StringBuilder out = new StringBuilder("<").append(e.getTagName());
        NamedNodeMap attributes = e.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            out.append(' ').append(attributes.item(i).getNodeName()).append("=\"")
                    .append(escape(attributes.item(i).getNodeValue()).replace("\"", "&quot;")).append('"');
        }
        out.append('>');
        List<Element> children = children(e);
        if (children.isEmpty()) {
            out.append(escape(e.getTextContent()));
        }
        for (Element child : children) {
            out.append(xml(child));
        }
        return out.append("</").append(e.getTagName()).append('>').toString();
    }

    private static List<Element> children(Element e) {
        List<Element> children = new ArrayList<Element>();
        for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                children.add((Element) n);
            }
        }
        return children;
    }

    private static Element child(Element e, String name) {
        for (Element child : children(e)) {
            if (child.getTagName().equals(name)) {
                return child;
            }
        }
        return null;
    }

    private static String text(Element e, String name) {
        Element child = child(e, name);
        return child == null ? null : child.getTextContent().trim();
    }

    /**
     * The texts of the uid elements in e's child element of that name.
     */
    private static List<String> uids(Element e, String name) {
        List<String> uids = new ArrayList<String>();
        for (Element uid : children(child(e, name))) {
            uids.add(uid.getTextContent().trim());
        }
        return uids;
    }

    /**
     * An error reply: its code and message.
     */
    private static class Fault extends Exception {
        private final int code;

        Fault(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
