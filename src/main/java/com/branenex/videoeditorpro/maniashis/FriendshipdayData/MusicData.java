package com.branenex.videoeditorpro.maniashis.FriendshipdayData;

/**
 * The music of a video; the slideshow is made without music, so it holds nothing.
 */
public class MusicData {
}
