/*
 * Fixed locations on external storage for made videos and work files, plus duration formatting and
 * recursive deletion.
 */
package com.branenex.videoeditorpro.maniashis.FriendshipdayReqLibs;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Where the app keeps its videos and work files, and small file helpers.
 */
public class FileUti {
    /** The videos the app makes or cuts are saved here. */
    public static final File APP_DIRECTORY = new File(Environment.getExternalStorageDirectory(), "VideoMaker");
    /** Work files (scaled photos, rendered frames); kept apart from the videos. */
    public static final File TEMP_DIRECTORY = new File(Environment.getExternalStorageDirectory(), ".VideoMakerTemp");

    /** Milliseconds as "mm:ss", or "hh:mm:ss" from an hour on. */
    public static String getDuration(long ms) {
        // Rounds down to whole seconds: 3725000 ms is 3725 s, which shows as 01:02:05, while 65000
        // ms shows as 01:05.
        long s = ms / 1000;
        if (s >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        // Children go first because a folder can only be deleted once empty; listFiles gives null
        // for a plain file, which is then deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Only the top file's result is returned; failures below it are not reported.
        return file.delete();
    }

    /** Deletes the folder of one theme's rendered frames. */
    public static boolean deleteThemeDir(String theme) {
        return deleteFile(new File(TEMP_DIRECTORY, theme));
    }
}
