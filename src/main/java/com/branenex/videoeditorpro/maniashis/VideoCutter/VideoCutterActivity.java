/*
 * Lets the user trim a video and saves the chosen span as a new MP4. On creation it reads the
 * movie length in milliseconds from the MP4 header and uses it as the range of both seek bars, so
 * bar progress is a time in milliseconds. The cut button checks the span, picks an output file,
 * and runs cut on a background thread. Afterwards the file is scanned into the media index and the
 * final-video screen is opened from the main thread with the new path.
 */
package com.branenex.videoeditorpro.maniashis.VideoCutter;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.branenex.videoeditorpro.maniashis.FriendVM_FinalVideo;
import com.branenex.videoeditorpro.maniashis.FriendshipdayReqLibs.FileUti;
import com.branenex.videoeditorpro.maniashis.R;
import com.branenex.videoeditorpro.maniashis.databinding.ActivityVideoCutterBinding;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.ClippedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays a video, lets the user choose a start and an end (ms), and saves that part as a new MP4.
 */
public class VideoCutterActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Intent extra holding the source video path. When it is absent, onCreate uses
     * FriendVM_FinalVideo.finalPATH instead.
     */
    public static final String EXTRA_PATH = "video_path";

    /**
     * Set once in onCreate. The click and seek callbacks read the bars and labels through it.
     */
    private ActivityVideoCutterBinding binding;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_cutter);
        path = getIntent().getStringExtra(EXTRA_PATH);
        // A missing extra falls back to the last path FriendVM_FinalVideo.finalPATH holds, so the
        // screen can open without an intent extra.
        if (path == null) {
            path = FriendVM_FinalVideo.finalPATH;
        }
        int duration;
        // The header is read and the file closed before any playback starts. An unreadable file
        // ends onCreate with a RuntimeException.
        try (IsoFile isoFile = new IsoFile(path)) {
            MovieHeaderBox header = isoFile.getMovieBox().getMovieHeaderBox();
            // Header duration is in timescale units per second, so multiplying by 1000 and
            // dividing by the timescale gives milliseconds. For example, a duration of 90000 with
            // timescale 600 gives 150000 ms.
            duration = (int) (header.getDuration() * 1000 / header.getTimescale());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Both bars share the same millisecond range, so their progress values can be compared
        // directly in the click handler.
        binding.startSeek.setMax(duration);
        binding.endSeek.setMax(duration);
        binding.startSeek.setOnSeekBarChangeListener(this);
        binding.endSeek.setOnSeekBarChangeListener(this);
        // The end bar starts at the full length, so the first selection is the whole video.
        binding.endSeek.setProgress(duration);
        binding.videoView.setVideoPath(path);
        binding.videoView.start();
        binding.cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are millisecond positions because the bars' maximum is the duration in ms.
                final long start = binding.startSeek.getProgress();
                final long end = binding.endSeek.getProgress();
                // Equal or reversed positions would give an empty clip, so they are refused before
                // any file is created.
                if (end <= start) {
                    Toast.makeText(VideoCutterActivity.this, "End must be after start", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The output folder may not exist yet. mkdirs makes any missing parents and does
                // nothing if the folder is already there.
                FileUti.APP_DIRECTORY.mkdirs();
                // The current time in the name keeps repeated cuts from overwriting each other.
                final File out = new File(FileUti.APP_DIRECTORY, "Cut_" + System.currentTimeMillis() + ".mp4");
                // Parsing and rewriting the MP4 can take long, so it runs off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            cut(path, out, start, end);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                        // Registers the new file with the media scanner so galleries and the
                        // saved-videos list can find it.
                        MediaScannerConnection.scanFile(VideoCutterActivity.this, new String[]{out.getPath()}, null, null);
                        // Starting an activity has to happen on the main thread, so the result is
                        // posted back there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The path goes in EXTRA_TEXT, the same extra FinalVideoTest uses
                                // to open FriendVM_FinalVideo.
                                startActivity(new Intent(VideoCutterActivity.this, FriendVM_FinalVideo.class)
                                        .putExtra(Intent.EXTRA_TEXT, out.getAbsolutePath()));
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /** Each track from its sync sample at or before startMs up to the sample at endMs. */
    private static void cut(String src, File dst, long startMs, long endMs) throws IOException {
        // The whole source is parsed into tracks. Each track is rebuilt as a clipped copy and then
        // written with DefaultMp4Builder.
        Movie movie = MovieCreator.build(src);
        List<Track> tracks = movie.getTracks();
        // The original tracks stay in the local list while the movie's list is emptied, so only
        // the clipped tracks end up in the output.
        movie.setTracks(new ArrayList<Track>());
        for (Track track : tracks) {
            long[] durations = track.getSampleDurations();
            long[] sync = track.getSyncSamples();
            // Sample durations are in this track's own time units. The comparisons below scale
            // milliseconds by it.
            long scale = track.getTrackMetaData().getTimescale();
            // Start time of sample i, in track units, summed from the durations of the samples
            // before it.
            long time = 0;
            int from = 0;
            int to = durations.length;
            for (int i = 0; i < durations.length; i++) {
                // The comparison is cross-multiplied so no division rounds. The first sample
                // starting at or after endMs ends the clip. For example, with scale 1000, 100-unit
                // samples and endMs 2500, sample 25 starts at 2500 and to becomes 25.
                if (time * 1000 >= endMs * scale) {
                    to = i;
                    break;
                }
                // MP4 sync sample numbers count from 1, hence i + 1. A null table means every
                // sample is a sync sample. from ends on the last sync sample starting at or before
                // startMs. For example, with sync samples {1, 11, 21}, 100-unit samples and
                // startMs 1500, from is 10, so the clip starts at 1000 ms.
                if (time * 1000 <= startMs * scale && (sync == null || Arrays.binarySearch(sync, i + 1) >= 0)) {
                    from = i;
                }
                time += durations[i];
            }
            // Each track is clipped separately, so audio and video can start at slightly different
            // sample boundaries.
            movie.addTrack(new ClippedTrack(track, from, to));
        }
        try (FileOutputStream fos = new FileOutputStream(dst)) {
            new DefaultMp4Builder().build(movie).writeContainer(fos.getChannel());
        }
        // The source tracks are closed only after writing, because the clipped tracks read their
        // samples from them while the output is built.
        for (Track track : tracks) {
            track.close();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both labels are refreshed whichever bar moved. This keeps them in step even when
        // onCreate sets the end bar's progress.
        binding.startTime.setText(FileUti.getDuration(binding.startSeek.getProgress()));
        binding.endTime.setText(FileUti.getDuration(binding.endSeek.getProgress()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
