// Stand-in for the device's media database (the MediaStore provider, authority "media"), which the
// host does not run: answers image and video queries from the files on external storage.
package devicemedia;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Serves .../images/media and .../video/media, and one row of them with its _id appended. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        boolean video = segments.get(1).equals("video");
        List<File> files = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), video, files);
        Collections.sort(files);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " bucket_id INTEGER, bucket_display_name TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, datetaken INTEGER, duration INTEGER)");
        // Ids are handed out afresh on every query, 1 upward in path order, so a file's _id can
        // change when files are added, unlike the device's lasting ids.
        long id = 0;
        for (File file : files) {
            String name = file.getName();
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            ContentValues values = new ContentValues();
            values.put("_id", ++id);
            values.put("_data", file.getAbsolutePath());
            values.put("_display_name", name);
            values.put("title", name.substring(0, name.lastIndexOf('.')));
            values.put("bucket_id", file.getParentFile().getAbsolutePath().toLowerCase().hashCode());
            values.put("bucket_display_name", file.getParentFile().getName());
            values.put("mime_type", video ? "video/mp4" : ext.equals("png") ? "image/png" : "image/jpeg");
            values.put("_size", file.length());
            values.put("date_added", file.lastModified() / 1000);
            values.put("date_modified", file.lastModified() / 1000);
            values.put("datetaken", file.lastModified());
            if (video) {
                try (IsoFile iso = new IsoFile(file)) {
                    MovieHeaderBox header = iso.getMovieBox().getMovieHeaderBox();
                    values.put("duration", header.getDuration() * 1000 / header.getTimescale());
                } catch (Exception e) {
                    // Not a readable MP4: listed without a duration, as the device does.
                }
            }
            db.insert("media", null, values);
        }
        if (segments.size() > 3) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
        }
        Cursor cursor = db.query("media", projection, selection, selectionArgs, null, null, sortOrder);
        cursor.getCount();
        db.close();
        return cursor;
    }

    /** Collects the media files under dir, skipping hidden folders as the device's scanner does. */
    private static void scan(File dir, boolean video, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (child.isDirectory()) {
                // Only dot-folders are skipped; a .nomedia file, which hides a folder from the
                // device's scanner, is not checked here.
                if (!name.startsWith(".")) {
                    scan(child, video, files);
                }
            } else if (video ? name.endsWith(".mp4")
                    : name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                files.add(child);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Nothing is stored: insert gives null here, while the real provider adds a row and returns
     * its Uri.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
