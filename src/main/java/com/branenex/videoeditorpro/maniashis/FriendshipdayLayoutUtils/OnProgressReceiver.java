/*
 * Callback for Constant's video creation; both progress methods are called on the worker thread,
 * onProgressFinish through deliverFinish.
 */
package com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils;

/**
 * Receives the progress of the video creation: each stage from 0 to 100, then the video's path.
 */
public interface OnProgressReceiver {
    void onImageProgressFrameUpdate(float progress);

    void onVideoProgressFrameUpdate(float progress);

    void onProgressFinish(String videoPath);
}
