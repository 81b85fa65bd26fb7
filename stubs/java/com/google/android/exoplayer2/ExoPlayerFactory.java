// Stand-in for com.google.android.exoplayer2.ExoPlayerFactory, which ExoPlayer removed before
// 2.14.2 (the version served here). newSimpleInstance hands on to the served
// SimpleExoPlayer.Builder, which builds the player with the same defaults (renderers, load control,
// bandwidth meter) and the given track selector.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
    }
}
