/*
 * Gives tests one known external-storage folder and writes real media into it. Each test calls
 * setUp first, because setUp wipes the folder's contents; only then does it write photos and
 * videos. photo and mp4 create missing parent folders and return the file, so a caller can chain
 * setLastModified. MediaProvider is registered under the authority media, so MediaStore queries
 * see these files.
 */
package com.branenex.videoeditorpro.maniashis;

import android.graphics.Bitmap;

import com.branenex.videoeditorpro.maniashis.FriendshipdayUI.FileUtil;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import devicemedia.MediaProvider;

/**
 * Test fixture: external storage in one fixed folder (so FileUti's folders hold across tests),
 * emptied at each set-up, with the media stand-in answering for it.
 */
public final class SdCard {
    /**
     * The same path in every run, under java.io.tmpdir, which is why setUp must empty it.
     */
    public static final File ROOT = new File(System.getProperty("java.io.tmpdir"), "videomaker-sdcard");

    public static File setUp() {
        // Creates the folder before Environment points at it, for a first run where it does not
        // exist yet.
        ROOT.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
        FileUtil.deleteFileInDir(ROOT);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        return ROOT;
    }

    /** Writes a JPEG photo of one colour. */
    public static File photo(File file, int color) throws IOException {
        file.getParentFile().mkdirs();
        // An 80 by 60 bitmap; eraseColor fills every pixel with the ARGB value, e.g. 0xFFFF0000
        // for opaque red.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Writes an MP4 of the given length, one frame a second, in one colour (r, g, b). */
    public static File mp4(File file, int seconds, int r, int g, int b) throws IOException {
        file.getParentFile().mkdirs();
        // A rate of 1 makes each frame last one second, so seconds frames give a video seconds
        // long.
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 1);
        // RGB data is interleaved in plane 0, three bytes a pixel, hence the step of 3.
        Picture picture = Picture.create(64, 64, ColorSpace.RGB);
        byte[] data = picture.getPlaneData(0);
        for (int i = 0; i < data.length; i += 3) {
            // JCodec keeps samples as signed bytes offset by 128, so 255 is stored as 127 and 0 as
            // -128.
            data[i] = (byte) (r - 128);
            data[i + 1] = (byte) (g - 128);
            data[i + 2] = (byte) (b - 128);
        }
        for (int i = 0; i < seconds; i++) {
            encoder.encodeNativeFrame(picture);
        }
        // Writes the movie header; without it the file has no readable duration.
        encoder.finish();
        return file;
    }
}
