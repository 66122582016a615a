/*
 * The application object doubles as a process-wide store reached through getInstance: albums read
 * from the media store, the user's ordered photo selection that the adapters read and change, and
 * the slideshow maker. createVideo works on a worker thread: makeFrames scales each selected
 * photo, renders 10 frames per photo with a short crossfade into the next and saves them, then
 * makeVideo encodes those frames with jcodec into an MP4. Progress goes to a volatile receiver;
 * the finished path is handed over once both the path and a receiver exist.
 */
package com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.branenex.videoeditorpro.maniashis.FriendshipdayData.ImageData;
import com.branenex.videoeditorpro.maniashis.FriendshipdayData.MusicData;
import com.branenex.videoeditorpro.maniashis.FriendshipdayReqLibs.FileUti;
import com.branenex.videoeditorpro.maniashis.FriendshipdayUI.FileUtil;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The application: holds the albums found on the device, the photos the user selected (shared by
 * the adapters), and makes the slideshow video from them.
 */
public class Constant extends Application {
    /**
     * Set in onCreate, which the platform runs before any activity of the app.
     */
    private static Constant instance;
    public static boolean bbreak = false;
    public static boolean isBreak = false;
    public boolean isEdit_modeenable = false;
    /** The lowest position that a drag in the arrange screen touched. */
    public int min_pos = Integer.MAX_VALUE;

    /**
     * Insertion order is kept, so albums list in the order their newest photo was met in the
     * date-sorted query.
     */
    private final LinkedHashMap<String, ArrayList<ImageData>> allAlbum = new LinkedHashMap<>();
    /**
     * The one selection shared by every adapter and the video maker; its order is the frame order.
     */
    private final ArrayList<ImageData> selectedImages = new ArrayList<>();
    private String selectedFolderId = "";

    public static Constant getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Reads the photos from the media store and groups them by album, newest first. */
    public void getFolderList() {
        // Rebuilt from scratch each call, so repeated calls do not duplicate photos.
        allAlbum.clear();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Newest first by date taken; the projection puts the path at column 0 and the album name
        // at column 1.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            ImageData data = new ImageData();
            data.imagePath = cursor.getString(0);
            data.folderName = cursor.getString(1);
            ArrayList<ImageData> album = allAlbum.get(data.folderName);
            if (album == null) {
                album = new ArrayList<>();
                allAlbum.put(data.folderName, album);
            }
            album.add(data);
        }
        cursor.close();
        // Keeps the selected album if it still exists; otherwise picks the first album, which
        // holds the newest photo, or none when no photos were found.
        if (!allAlbum.containsKey(selectedFolderId)) {
            selectedFolderId = allAlbum.isEmpty() ? "" : allAlbum.keySet().iterator().next();
        }
    }

    public ArrayList<String> getAllFolder() {
        return new ArrayList<>(allAlbum.keySet());
    }

    public String getSelectedFolderId() {
        return selectedFolderId;
    }

    public void setSelectedFolderId(String folder) {
        selectedFolderId = folder;
    }

    public ArrayList<ImageData> getImageByAlbum(String folder) {
        ArrayList<ImageData> album = allAlbum.get(folder);
        // The empty list is fresh and not stored, so adding to it changes no album.
        return album == null ? new ArrayList<ImageData>() : album;
    }

    public ArrayList<ImageData> getSelectedImages() {
        // The live list, not a copy; changes through it are seen everywhere.
        return selectedImages;
    }

    /** A photo may be added more than once; each time it shows once more in the video. */
    public void addSelectedImage(ImageData imageData) {
        selectedImages.add(imageData);
    }

    public void removeSelectedImage(int position) {
        selectedImages.remove(position);
    }

    public void ReplaceSelectedImage(ImageData imageData, int position) {
        selectedImages.set(position, imageData);
    }

    public void clearAllSelection() {
        selectedImages.clear();
        min_pos = Integer.MAX_VALUE;
    }

    // ---- Video creation (setOnProgressReceiver, setMusicData, setFrame, selected_theme,
    // video_images, isMyServiceRunning and the creation itself) goes below. ----

    private static final int VIDEO_WIDTH = 320;
    private static final int VIDEO_HEIGHT = 240;
    private static final int FPS = 5;
    /** Each photo fills 2 s of frames: held, then fading into the next photo. */
    private static final int HOLD_FRAMES = 8;
    private static final int FADE_FRAMES = 2;

    /** Names the folder of the rendered frames under FileUti.TEMP_DIRECTORY. */
    public String selected_theme = "SlideFrames";
    /**
     * Frame paths in encode order, written by makeFrames and read by makeVideo.
     */
    public final ArrayList<String> video_images = new ArrayList<>();
    private volatile OnProgressReceiver onProgressReceiver;
    private String finishedVideo;
    private MusicData musicData;
    private int frame;

    public void setOnProgressReceiver(OnProgressReceiver receiver) {
        onProgressReceiver = receiver;
        // A receiver set after the video finished still gets the path here.
        deliverFinish();
    }

    /** On the main thread: the finished video goes to the receiver once both are there. */
    private void deliverFinish() {
        // Clears the stored path before the call so each finished video is delivered once,
        // whichever of the two callers comes last.
        if (finishedVideo != null && onProgressReceiver != null) {
            String path = finishedVideo;
            finishedVideo = null;
            onProgressReceiver.onProgressFinish(path);
        }
    }

    public void setMusicData(MusicData musicData) {
        this.musicData = musicData;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches by full class name against every running service the system reports.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Makes the video from the selected photos on a background thread; the receiver hears of it. */
    public void createVideo() {
        // A receiver set before this call is dropped, so the screen that shows progress must
        // register after it.
        onProgressReceiver = null;
        finishedVideo = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    makeFrames();
                    final String path = makeVideo();
                    // Adds the new file to the media store so gallery apps can find it.
                    MediaScannerConnection.scanFile(Constant.this, new String[]{path}, null, null);
                    // The path is handed over on the main thread, so deliverFinish runs there on
                    // this path.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            finishedVideo = path;
                            deliverFinish();
                        }
                    });
                } catch (IOException e) {
                    // On failure only the trace is printed; no finish is delivered and the
                    // receiver hears nothing more.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void makeFrames() throws IOException {
        ArrayList<Bitmap> photos = new ArrayList<>();
        for (int i = 0; i < selectedImages.size(); i++) {
            // Every photo becomes an exact 320 x 240 bitmap, which makeVideo's pixel copy relies
            // on.
            Bitmap photo = scale(BitmapFactory.decodeFile(selectedImages.get(i).imagePath));
            // The scaled photo is also saved to the ImageInput folder, named by its index.
            save(photo, new File(FileUtil.getImageInput(), i + ".jpg"));
            photos.add(photo);
        }
        File dir = new File(FileUti.TEMP_DIRECTORY, selected_theme);
        dir.mkdirs();
        // Paths of an earlier run are dropped so makeVideo encodes only this run's frames.
        video_images.clear();
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int perPhoto = HOLD_FRAMES + FADE_FRAMES;
        // Three photos give 3 x 10 = 30 frames, 6 seconds at 5 frames per second.
        int total = photos.size() * perPhoto;
        for (int k = 0; k < total; k++) {
            int i = k / perPhoto;
            // Negative for the 8 held frames of a photo, then 0 and 1 for the two fade frames; k =
            // 18 gives photo 1, fade 0.
            int fade = k % perPhoto - HOLD_FRAMES;
            // A mutable copy, so the next photo can be drawn over it without changing the kept
            // scaled photo.
            Bitmap picture = photos.get(i).copy(Bitmap.Config.ARGB_8888, true);
            // The last photo has no next one, so it is held for all 10 frames.
            if (fade >= 0 && i + 1 < photos.size()) {
                // Fade 0 gives 255 x 1 / 3 = 85 and fade 1 gives 170, so the next photo is blended
                // in at a third, then two thirds.
                paint.setAlpha(255 * (fade + 1) / (FADE_FRAMES + 1));
                new Canvas(picture).drawBitmap(photos.get(i + 1), 0, 0, paint);
            }
            File file = new File(dir, k + ".jpg");
            save(picture, file);
            video_images.add(file.getPath());
            // Read once into a local, since the main thread can replace the volatile field between
            // the check and the call.
            OnProgressReceiver receiver = onProgressReceiver;
            if (receiver != null) {
                // Reaches 100 on the last frame; with 30 frames the first report is about 3.3.
                receiver.onImageProgressFrameUpdate(100f * (k + 1) / total);
            }
        }
    }

    private String makeVideo() throws IOException {
        FileUti.APP_DIRECTORY.mkdirs();
        // Named by the current time in milliseconds so each run writes a new file.
        File video = new File(FileUti.APP_DIRECTORY, "Video_" + System.currentTimeMillis() + ".mp4");
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(video, FPS);
        // One picture is reused for every frame; its plane data is overwritten in place before
        // each encode.
        Picture picture = Picture.create(VIDEO_WIDTH, VIDEO_HEIGHT, ColorSpace.RGB);
        byte[] data = picture.getPlaneData(0);
        int[] pixels = new int[VIDEO_WIDTH * VIDEO_HEIGHT];
        for (int k = 0; k < video_images.size(); k++) {
            // Reads the frame back from its JPEG; the row stride equals the width because every
            // frame is exactly 320 x 240.
            BitmapFactory.decodeFile(video_images.get(k)).getPixels(pixels, 0, VIDEO_WIDTH, 0, 0, VIDEO_WIDTH, VIDEO_HEIGHT);
            for (int p = 0; p < pixels.length; p++) {
                // Each channel is shifted down by 128 into signed byte range: 255 becomes 127 and
                // 0 becomes -128.
                data[3 * p] = (byte) ((pixels[p] >> 16 & 0xff) - 128);
                data[3 * p + 1] = (byte) ((pixels[p] >> 8 & 0xff) - 128);
                data[3 * p + 2] = (byte) ((pixels[p] & 0xff) - 128);
            }
            encoder.encodeNativeFrame(picture);
            OnProgressReceiver receiver = onProgressReceiver;
            if (receiver != null) {
                receiver.onVideoProgressFrameUpdate(100f * (k + 1) / video_images.size());
            }
        }
        // Called once, after the last frame, to complete the file.
        encoder.finish();
        return video.getPath();
    }

    /** The photo fitted into the video size, centred on black. */
    private static Bitmap scale(Bitmap photo) {
        Bitmap scaled = Bitmap.createBitmap(VIDEO_WIDTH, VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
        // The smaller ratio makes the whole photo fit: 3000 x 4000 gives min(0.107, 0.06) = 0.06,
        // so 180 x 240.
        float s = Math.min((float) VIDEO_WIDTH / photo.getWidth(), (float) VIDEO_HEIGHT / photo.getHeight());
        int w = Math.round(photo.getWidth() * s);
        int h = Math.round(photo.getHeight() * s);
        // Centres it: a 180 px width sits from x 70 to 250, leaving 70 px bars on each side.
        Rect rect = new Rect((VIDEO_WIDTH - w) / 2, (VIDEO_HEIGHT - h) / 2, (VIDEO_WIDTH + w) / 2, (VIDEO_HEIGHT + h) / 2);
        new Canvas(scaled).drawBitmap(photo, null, rect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }

    private static void save(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }
}
