/*
 * Subfolders of FileUti.TEMP_DIRECTORY, created on demand, plus a helper that empties a folder.
 */
package com.branenex.videoeditorpro.maniashis.FriendshipdayUI;

import com.branenex.videoeditorpro.maniashis.FriendshipdayReqLibs.FileUti;

import java.io.File;

/**
 * Work folders of the video creation, all outside FileUti.APP_DIRECTORY.
 */
public class FileUtil {

    /** The photos scaled to the video size, the input of the frames. */
    public static File getImageInput() {
        return dir("ImageInput");
    }

    public static File getSlideVideo() {
        return dir("SlideVideo");
    }

    private static File dir(String name) {
        File dir = new File(FileUti.TEMP_DIRECTORY, name);
        // Runs on every call so the folder exists before anything is written to it; an existing
        // folder is left as it is.
        dir.mkdirs();
        return dir;
    }

    /** Empties a folder, keeping the folder itself. */
    public static void deleteFileInDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // FileUti.deleteFile removes subfolders with their contents.
                FileUti.deleteFile(child);
            }
        }
    }
}
