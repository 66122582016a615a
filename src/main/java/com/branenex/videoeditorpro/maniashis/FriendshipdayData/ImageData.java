/*
 * A photo record as read from the media store: file path and album name.
 */
package com.branenex.videoeditorpro.maniashis.FriendshipdayData;

/**
 * One photo: its file and the album (folder) it sits in.
 */
public class ImageData {
    public String imagePath;
    public String folderName;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
