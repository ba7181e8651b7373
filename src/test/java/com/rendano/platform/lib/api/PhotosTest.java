package com.rendano.platform.lib.api;

import static com.rendano.platform.lib.StandInSession.assertCode;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rendano.platform.lib.StandInSession;
import com.rendano.platform.lib.api.photos.AddTag;
import com.rendano.platform.lib.api.photos.Album;
import com.rendano.platform.lib.api.photos.CreateAlbum;
import com.rendano.platform.lib.api.photos.GetAlbums;
import com.rendano.platform.lib.api.photos.GetPhotos;
import com.rendano.platform.lib.api.photos.GetTags;
import com.rendano.platform.lib.api.photos.Photo;
import com.rendano.platform.lib.api.photos.PhotoTag;
import com.rendano.platform.lib.api.photos.Upload;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class PhotosTest {

    private static final byte[] JPEG = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 0x10, 'J', 'F', 'I', 'F', 0, (byte) 0xff, (byte) 0xd9};
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 0};

    private static Album createAlbum(String name) throws Exception {
        CreateAlbum create = new CreateAlbum(StandInSession.key(), name, "Port Ellery", "Mornings on the water");
        create.execute();
        return create.getAlbum();
    }

    private static Photo upload(Upload upload) throws Exception {
        upload.execute();
        return upload.getPhoto();
    }

    @Test
    public void uploadsComeBackWithCaptionBytesAlbumAndTags() throws Exception {
        Album album = createAlbum("Harbour");
        assertEquals("Harbour", album.getName());
        assertEquals("1001", album.getOwner());
        assertEquals(0, album.getSize());

        File file = File.createTempFile("dawn", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), JPEG);
        Photo fromFile = upload(new Upload(StandInSession.key(), album.getAid(), "Dawn", file));
        Photo fromBytes = upload(new Upload(StandInSession.key(), album.getAid(), "Dusk", "dusk.png", PNG));
        assertEquals(album.getAid(), fromFile.getAid());
        assertEquals("Dawn", fromFile.getCaption());
        try (InputStream src = new URL(fromFile.getSrc()).openStream()) {
            assertArrayEquals(JPEG, src.readAllBytes());
        }
        try (InputStream src = new URL(fromBytes.getSrcBig()).openStream()) {
            assertArrayEquals(PNG, src.readAllBytes());
        }

        GetAlbums albums = new GetAlbums(StandInSession.key(), null, fromBytes.getPid());
        albums.execute();
        assertEquals(1, albums.getAlbums().size());
        assertEquals(2, albums.getAlbums().get(0).getSize());
        // The cover is the first photo found in the album in upload order, which is the file
        // upload made first.
        assertEquals(fromFile.getPid(), albums.getAlbums().get(0).getCoverPid());

        GetPhotos inAlbum = new GetPhotos(StandInSession.key(), null, album.getAid(), null);
        inAlbum.execute();
        assertEquals(2, inAlbum.getPhotos().size());
        assertEquals("Dusk", inAlbum.getPhotos().get(1).getCaption());

        PhotoTag tag = new PhotoTag();
        tag.setPid(fromBytes.getPid());
        tag.setSubject("1002");
        tag.setX(25f);
        tag.setY(40.5f);
        new AddTag(StandInSession.key(), tag).execute();
        new AddTag(StandInSession.key(), fromBytes.getPid(), null, "Lighthouse", 60f, 10f).execute();
        GetTags tags = new GetTags(StandInSession.key(), fromBytes.getPid());
        tags.execute();
        // Tags come back in the order they were added, and their xcoord and ycoord are read back
        // as X and Y.
        List<PhotoTag> read = tags.getTags();
        assertEquals(2, read.size());
        assertEquals("1002", read.get(0).getSubject());
        assertEquals(Float.valueOf(40.5f), read.get(0).getY());
        assertEquals("Lighthouse", read.get(1).getSubject());
        assertEquals(Float.valueOf(60f), read.get(1).getX());

        // Only photos carrying a tag whose subject equals subj_id pass. The file upload has no
        // tags, so just the second upload matches.
        GetPhotos bySubject = new GetPhotos(StandInSession.key(), null, null, "1002");
        bySubject.execute();
        assertEquals(1, bySubject.getPhotos().size());
        assertEquals("Dusk", bySubject.getPhotos().get(0).getCaption());
    }

    @Test
    public void getAlbumsOfAUser() throws Exception {
        Album album = createAlbum("Bakery");
        // Asking by uid returns every album that user owns, including those made by the other
        // tests in this JVM, so the test searches for its aid rather than counting.
        GetAlbums albums = new GetAlbums(StandInSession.key(), "1001", null);
        albums.execute();
        boolean found = false;
        for (Album read : albums.getAlbums()) {
            found |= read.getAid().equals(album.getAid()) && "Mornings on the water".equals(read.getDescription());
        }
        assertTrue(found);
    }

    @Test
    public void uploadNamedJpegGoesAsAnImage() throws Exception {
        Album album = createAlbum("Noon");
        assertEquals("Noon", upload(new Upload(StandInSession.key(), album.getAid(), "Noon", "noon.JPEG", JPEG)).getCaption());
    }

    @Test
    public void uploadOfANonImageIsRefused() throws Exception {
        Album album = createAlbum("Notes");
        // The album exists and belongs to the session user, so the aid check passes and the code
        // 100 comes from the content-type check on the .txt part.
        assertCode(100, new Upload(StandInSession.key(), album.getAid(), "Text", "photo.txt", "hello".getBytes()),
                BeboMethod.getDefaultConfiguration());
    }
}
