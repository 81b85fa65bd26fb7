/*
 * Pager adapter that builds one page per hero card. VIDEO cards get their own ExoPlayer with a
 * mute toggle and with play/pause buttons that are logged to analytics. MEAL, CATEGORY and WEBLINK
 * cards show a background image and pass taps to the listener, at most one every 3 seconds. Each
 * player is kept in players with its page number, so destroyItem, pauseVideo, resume,
 * hideVideoControl and destroy can find it. The title text size is chosen once, in the
 * constructor. The video title overlay is faded out after delays posted on handlers.
 */
package com.tellebex.android.ui.navigation.home;

import android.animation.Animator;
import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.tellebex.android.InnitApplication;
import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.HeroCard;
import com.tellebex.android.ui.common.listeners.SimpleAnimationListener;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.AnyResponse;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;

import com.danikula.videocache.HttpProxyCacheServer;

import java.util.ArrayList;
import java.util.List;

public class HeroCardsAdapter extends PagerAdapter {

    /**
     * Cards indexed by pager position; getList returns this same list.
     */
    private List<HeroCard> list;
    /**
     * Receives the tapped page position. It stays null until setListener is called, and while it
     * is null, image-card taps do nothing.
     */
    private AnyResponse<Integer> event;
    /**
     * One Data per instantiated video page. Entries for a page are released and removed in
     * destroyItem.
     */
    private List<Data> players = new ArrayList<>();
    /**
     * Title size in sp, shared by every page; the constructor may lower it from 28.
     */
    private float textSize = 28;
    private Activity activity;
    /**
     * elapsedRealtime of the last accepted card tap. Setting it to 0 through resetLastClickTime
     * lets the next tap through at once.
     */
    private long mLastClickTime;
    /**
     * Shared by all video pages. animationRunnable holds the single pending title hide, so
     * scheduling a new one cancels the previous one.
     */
    Handler animationHandler = new Handler();
    Runnable animationRunnable;

    public HeroCardsAdapter(Activity activity, List<HeroCard> list) {
        this.activity = activity;
        this.list = list;
        // Shrink the title text when a single word is too long
        int maxChars = 0;
        // Every title must be non-null. Titles are split on single spaces. If the longest word is
        // 14 characters the size becomes 20 sp, if it is 13 it becomes 24 sp, and at 12 or fewer
        // it stays 28 sp.
        for (HeroCard card : list) {
            for (String word : card.getTitle().split(" ")) {
                if (maxChars < word.length()) {
                    maxChars = word.length();
                }
            }
        }
        if (maxChars > 13) {
            textSize = 20;
        } else if (maxChars > 12) {
            textSize = 24;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Any card type other than the four handled here leaves hero null, adds nothing to the
        // container and returns null. isViewFromObject compares against that returned object.
        final HeroCard card = getList().get(position);
        View hero = null;
        if (card.getCardType().equals("VIDEO")) {
            hero = LayoutInflater.from(container.getContext()).inflate(R.layout.hero_card_video_item, null);
            PlayerView playerView = hero.findViewById(R.id.hero_card_video);
            View title = hero.findViewById(R.id.hero_card_video_title_layout);
            // setupPlayer has already registered this page's player in players; data is that same
            // entry, so the listeners below act on the stored player.
            Data data = setupPlayer(playerView, card.getVideo(), position, title);
            TextView tv = hero.findViewById(R.id.hero_card_title);
            tv.setTextSize(Dimension.SP, textSize);
            tv.setText(card.getTitle());
            playerView.setContentDescription(card.getCardType());
            TextView tvSubTitle = hero.findViewById(R.id.hero_card_subtitle);
            ImageView muted = hero.findViewById(R.id.mute_unmute);
            muted.setOnClickListener(v -> {
                // The icon follows the value passed to setVolume: 0 shows muted and 100 shows unmuted.
                if (data.playerControl.getVolume() == 0) {
                    data.playerControl.setVolume(100);
                    muted.setImageDrawable(container.getContext().getResources().getDrawable(R.drawable.unmuted));
                } else {
                    data.playerControl.setVolume(0);
                    muted.setImageDrawable(container.getContext().getResources().getDrawable(R.drawable.muted));
                }
            });
            if (card.getSubtitle() == null || card.getSubtitle().isEmpty()) {
                tvSubTitle.setVisibility(View.GONE);
            } else {
                tvSubTitle.setText(card.getSubtitle());
                tvSubTitle.setVisibility(View.VISIBLE);
            }

            // These are the controller's own play and pause buttons. Replacing their click
            // listeners routes playback through onPlayClicked and onPauseClicked, so each press is
            // logged.
            View bnPlay = playerView.findViewById(R.id.exo_play);
            View bnPause = playerView.findViewById(R.id.exo_pause);

            bnPlay.setOnClickListener(v -> onPlayClicked(data, card, v));
            bnPause.setOnClickListener(v -> onPauseClicked(data, card, v));

            container.addView(hero);
        } else if (card.getCardType().equals("MEAL") ||
                card.getCardType().equals("CATEGORY") ||
                card.getCardType().equals("WEBLINK")) {
            hero = LayoutInflater.from(container.getContext()).inflate(R.layout.hero_card_item_layout, null);
            ImageView img = hero.findViewById(R.id.hero_card_background_image);
            TextView tv = hero.findViewById(R.id.hero_card_title);
            tv.setContentDescription(card.getCardType());
            tv.setTextSize(Dimension.SP, textSize);
            tv.setText(card.getTitle());
            TextView tvSubTitle = hero.findViewById(R.id.hero_card_subtitle);

            if (card.getImage() != null) {
                // The requested image width is 200 dp in pixels. When DisplayUtil.getScreenSize
                // returns 3 or 4 it is raised to 500 dp, and that width is passed into the image
                // URL.
                float size = 200 * DisplayUtil.dp();
                switch (DisplayUtil.getScreenSize(activity)) {
                    case 3:
                    case 4:
                        size = 500 * DisplayUtil.dp();
                        break;
                }
                Picasso.get()
                        .load(TextUtil.transformSizeImageUrl(card.getImage(),
                                size, InnitApplication.getAppConfig()))
                        .into(img);
            }
            if (card.getSubtitle() == null || card.getSubtitle().isEmpty()) {
                tvSubTitle.setVisibility(View.GONE);
            } else {
                tvSubTitle.setText(card.getSubtitle());
                tvSubTitle.setVisibility(View.VISIBLE);
            }
            container.addView(hero);
            // Only image cards get a tap handler; video pages react only through their player
            // controls.
            hero.setOnClickListener(v -> onCardClicked(position, v));
        }
        return hero;
    }

    /**
     * Starts playback through playWhenReady and logs a "Play" action with the card's fields.
     */
    private void onPlayClicked(Data data, HeroCard card, View v) {
        data.playerControl.setPlayWhenReady(true);
        trackMarketingCardVideoInteraction(card.getTitle(), card.getSubtitle(), card.getCardType(), "Play");
    }

    private void onPauseClicked(Data data, HeroCard card, View v) {
        data.playerControl.setPlayWhenReady(false);
        trackMarketingCardVideoInteraction(card.getTitle(), card.getSubtitle(), card.getCardType(), "Pause");
    }

    /**
     * mLastClickTime changes only on accepted taps. A tap at 10000 ms is accepted, one at 12000 ms
     * is ignored because the gap is 2000, and one at 13001 ms is accepted.
     */
    private void onCardClicked(int position, View v) {
        if (event != null && SystemClock.elapsedRealtime() - mLastClickTime > 3000) {
            mLastClickTime = SystemClock.elapsedRealtime();
            event.onResponse(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return (view == o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The loop runs backwards so that remove(i) does not skip the entry that shifts into slot
        // i. Every player recorded for this position is stopped and released.
        for (int i = players.size() - 1; i >= 0; i--) {
            Data data = players.get(i);
            if (data.pageNum == position) {
                if (data.playerControl != null) {
                    data.playerControl.stop();
                    data.playerControl.release();
                }
                players.remove(i);
            }
        }
    }

    public List<HeroCard> getList() {
        return list;
    }

    private void hideVideoTitle(View videoTitle, PlayerView playerView) {
        // Clears the pending-runnable slot because this call is that runnable running. The 500 ms
        // fade then restores alpha 1 and hides the view, so the next time it is shown it is
        // opaque.
        animationRunnable = null;
        videoTitle.animate().alpha(0f).setDuration(500).setListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                videoTitle.setAlpha(1.0f);
                videoTitle.setVisibility(View.GONE);
            }
        });

        playerView.hideController();
    }

    private void scheduleControllerHide(SimpleExoPlayer exoPlayer, View videoTitle, PlayerView playerView) {
        // Hides only after playback has moved past position 0. Any earlier pending hide is
        // replaced, and the title and controller go away 3000 ms later.
        if (exoPlayer.getCurrentPosition() > 0) {
            if (animationRunnable != null) {
                animationHandler.removeCallbacks(animationRunnable);
            }
            animationRunnable = () -> {
                hideVideoTitle(videoTitle, playerView);
            };
            animationHandler.postDelayed(animationRunnable, 3000);
        }
    }

    /**
     * Same fade as hideVideoTitle, but it neither touches the controller nor animationRunnable.
     */
    private void hideTitleAnimated(Data player) {
        player.title.animate().alpha(0f).setDuration(500).setListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                player.title.setAlpha(1.0f);
                player.title.setVisibility(View.GONE);
            }
        });
    }

    public void resetLastClickTime() {
        mLastClickTime = 0;
    }

    private void onControllerVisibilityChanged(View videoTitle, SimpleExoPlayer exoPlayer,
                                               PlayerView playerView, int visibility) {
        // When the controller is visible, the title shows and, after 100 ms, a hide is scheduled.
        // Otherwise the title becomes INVISIBLE, which keeps its layout space, rather than GONE.
        if (visibility == View.VISIBLE) {
            videoTitle.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> scheduleControllerHide(exoPlayer, videoTitle, playerView), 100);
        } else {
            videoTitle.setVisibility(View.INVISIBLE);
        }
    }

    private Data setupPlayer(PlayerView playerView, String url, int position, View videoTitle) {
        SimpleExoPlayer exoPlayer;
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
        exoPlayer = ExoPlayerFactory.newSimpleInstance(activity, trackSelector);
        // A timeout of 0 keeps the controller up until it is hidden explicitly; hiding is driven
        // by the handlers in this class.
        playerView.setControllerShowTimeoutMs(0);
        playerView.setPlayer(exoPlayer);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);

        // Remote videos are streamed through the caching proxy
        HttpProxyCacheServer proxy = InnitApplication.getProxy(activity);
        // URLs starting with "file" are played directly; every other URL is rewritten to go
        // through the caching proxy.
        String uri = url.startsWith("file") ? url : proxy.getProxyUrl(url);
        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(
                new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "Innit")));
        factory.setExtractorsFactory(new DefaultExtractorsFactory());
        ProgressiveMediaSource mediaSource = factory
                .createMediaSource(Uri.parse(uri));
        // The player is prepared straight away but held paused and muted until the user presses
        // play or resume is called.
        exoPlayer.prepare(mediaSource);
        exoPlayer.setPlayWhenReady(false);
        playerView.hideController();
        exoPlayer.setVolume(0);
        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // While play is requested, READY hides the title and controller. ENDED seeks to 0
                // and keeps playing, so the video loops with the controller shown. A paused player
                // shows the title.
                if (playWhenReady) {
                    if (playbackState == Player.STATE_READY) {
                        videoTitle.setVisibility(View.GONE);
                        playerView.hideController();
                    } else if (playbackState == Player.STATE_ENDED) {
                        videoTitle.setVisibility(View.VISIBLE);
                        exoPlayer.seekTo(0);
                        exoPlayer.setPlayWhenReady(true);
                        playerView.showController();
                    }
                } else {
                    videoTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        playerView.setControllerVisibilityListener(visibility -> onControllerVisibilityChanged(videoTitle, exoPlayer, playerView, visibility));

        players.add(new Data(position, playerView, exoPlayer, videoTitle));
        // Returns the entry just appended, which is the same object stored in players.
        return players.get(players.size() - 1);
    }

    public void pauseVideo() {
        for (Data data : players) {
            // Pauses every player in players, whichever page it belongs to.
            data.playerControl.setPlayWhenReady(false);
        }
    }

    /**
     * Only the page at pos is touched, and only when getPlayWhenReady() is false. Every other player gets
     * setPlayWhenReady(false). The title fade here runs on its own handler, not on animationHandler.
     */
    public void resume(int pos) {
        for (Data data : players) {
            // pos is a pager position and is matched against the page number stored for each
            // player.
            if (data.pageNum == pos) {
                if (!data.playerControl.getPlayWhenReady()) {
                    data.playerControl.setPlayWhenReady(true);
                    data.playerView.hideController();
                    data.title.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> hideTitleAnimated(data), 3000);
                }
            } else {
                data.playerControl.setPlayWhenReady(false);
            }
        }
    }

    public void hideVideoControl() {
        // Hides the controller of every player in players.
        for (Data data : players) {
            data.playerView.hideController();
        }
    }

    private void trackMarketingCardVideoInteraction(String title, String subtitle, String cardType, String action) {
        // An empty subtitle is sent as null, so empty and missing subtitles are logged the same
        // way.
        AnalyticsUtil.trackEvent("marketingCardVideoInteraction", "title", title,
                "subtitle", (subtitle == null || subtitle.isEmpty()) ? null : subtitle,
                "cardType", cardType,
                "action", action);

    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public HeroCardsAdapter setListener(AnyResponse<Integer> listener) {
        this.event = listener;
        return this;
    }

    public void destroy() {
        // Stops and releases every player and drops its references. The entries stay in players
        // with null player and view, so the adapter's other player methods are not meant to run
        // after this.
        for (Data data : players) {
            if (data.playerControl != null) {
                data.playerControl.stop();
                data.playerControl.release();
                data.playerControl = null;
                data.playerView = null;
            }
        }
    }

    /**
     * Links a page number to its player, its view and its title overlay. The fields are mutable so
     * that destroy can null them.
     */
    public class Data {
        public int pageNum;
        public SimpleExoPlayer playerControl;
        public PlayerView playerView;
        public View title;

        public Data(int pageNum, PlayerView playerView,
                    SimpleExoPlayer playerControl, View title) {
            this.pageNum = pageNum;
            this.playerView = playerView;
            this.playerControl = playerControl;
            this.title = title;
        }
    }
}
