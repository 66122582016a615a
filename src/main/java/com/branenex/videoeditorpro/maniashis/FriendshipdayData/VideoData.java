/*
 * A plain record of one video, filled by the caller and shown by AdapterVideoAlbum.
 */
package com.branenex.videoeditorpro.maniashis.FriendshipdayData;

/**
 * One video of the media store: length (ms), file, title and date taken (ms).
 */
public class VideoData {
    public long video_duration;
    public String video_fullPath;
    public String video_name;
    public long date;
}
