/*
 * Uploads one photo to an album by overriding getMethod to build a multipart POST, then reads the
 * reply into a Photo. Each constructor sets the part source, either from a file or from a named
 * byte array, and adds the album id and caption parameters. getMethod signs the parameters, sends
 * each one as a string part, and appends the image as a part named data. The content type of that
 * part is guessed from the suffix of the file name.
 */
package com.rendano.platform.lib.api.photos;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.SignatureUtil;
import com.rendano.platform.lib.api.BeboMethod;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.ByteArrayPartSource;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.FilePartSource;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.PartSource;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.xml.sax.Attributes;

public class Upload extends BeboMethod {
    /**
     * The image data; its file name also drives guessContentType.
     */
    private PartSource source;
    /**
     * Null until the photos_upload_response tag opens during parsing, so getPhoto returns null
     * before then, and text arriving earlier throws a NullPointerException.
     */
    private Photo photo;

    public Upload(String sessionkey, String albumId, String caption, File fileToUpload) throws IOException {
        super(sessionkey);
        // The FilePartSource constructor can fail when the file is missing, so this form declares
        // IOException.
        this.source = new FilePartSource(fileToUpload);
        this.addParameter("aid", albumId);
        this.addParameter("caption", caption);
    }

    public Upload(String sessionkey, String albumId, String caption, String fileName, byte[] data) {
        super(sessionkey);
        // The byte form needs an explicit file name because nothing else tells guessContentType
        // the image format.
        this.source = new ByteArrayPartSource(fileName, data);
        this.addParameter("aid", albumId);
        this.addParameter("caption", caption);
    }

    public String getMethodName() {
        return "photos.upload";
    }

    public BeboDefaultHandler getHandler() {
        return new BeboDefaultHandler() {
            public void cdata(String tagName, String text) throws ApiException {
                if ("pid".equals(tagName))
                    photo.setPid(text);
                else if ("aid".equals(tagName))
                    photo.setAid(text);
                else if ("owner".equals(tagName))
                    photo.setOwner(text);
                else if ("src".equals(tagName))
                    photo.setSrc(text);
                else if ("src_big".equals(tagName))
                    photo.setSrcBig(text);
                else if ("src_small".equals(tagName))
                    photo.setSrcSmall(text);
                else if ("link".equals(tagName))
                    photo.setLink(text);
                else if ("caption".equals(tagName))
                    photo.setCaption(text);
                else if ("created".equals(tagName))
                    photo.setCreated(new Date(Long.parseLong(text)));
            }

            public void tag(String tagName, Attributes attributes) {
                if ("photos_upload_response".equals(tagName))
                    photo = new Photo();
            }
        };
    }

    public Photo getPhoto() {
        return photo;
    }

    protected HttpMethod getMethod(Configuration cfg) throws ApiException {
        PostMethod multipart = new PostMethod(cfg.getUrl());

        List<Part> parts = new ArrayList<Part>();
        // Default parameters are added to params first so they are inside the map passed to
        // SignatureUtil.sign; the file part is built separately and never enters that map.
        super.setDefaultParameters(cfg);
        Map<String, String> signed = SignatureUtil.sign(params, cfg.getApiSecret());
        // Each entry of the signed map becomes a plain string form field, placed ahead of the file
        // part.
        for (Map.Entry<String, String> entry : signed.entrySet())
            parts.add(new StringPart(entry.getKey(), entry.getValue()));

        FilePart filePart = new FilePart("data", source);
        filePart.setContentType(guessContentType());
        parts.add(filePart);
        // A fresh HttpMethodParams gives the entity library defaults rather than the PostMethod's
        // own settings.
        MultipartRequestEntity entity = new MultipartRequestEntity(parts.toArray(new Part[parts.size()]), new HttpMethodParams());

        multipart.setRequestEntity(entity);
        return multipart;
    }

    private String guessContentType() {
        // The suffix is the text after the last dot, or the whole name when there is no dot, then
        // lower-cased. "Trip.Beach.JPG" gives "jpg" and image/jpeg, "scan" stays "scan" and falls
        // through, and "photo." gives an empty suffix.
        String suffix = source.getFileName().indexOf('.') == -1 ? source.getFileName() : source.getFileName().substring(source.getFileName().lastIndexOf('.') + 1);
        suffix = suffix.toLowerCase();
        // Only these five suffixes map to an image type.
        if ("jpg".equals(suffix) || "jpeg".equals(suffix)) {
            return "image/jpeg";
        } else if ("gif".equals(suffix)) {
            return "image/gif";
        } else if ("bmp".equals(suffix)) {
            return "image/bmp";
        } else if ("png".equals(suffix)) {
            return "image/png";
        }
        // Any other suffix is sent as the file part's default, which is no image type.
        return FilePart.DEFAULT_CONTENT_TYPE;
    }
}
