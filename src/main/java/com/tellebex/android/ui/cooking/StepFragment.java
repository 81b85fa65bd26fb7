/*
 * Shows one page of a step-by-step cooking flow: the step's video (or a thumbnail when there is
 * none), a header with the step number and pager dots, a list of the step's instructions and
 * ingredients, and a timer view. The hosting NewCooking activity drives the page through
 * onMessage: an Integer names the page now selected, and strings ask for full-screen toggling,
 * scrolling to the top or cancelling the alarm. The play/pause choice, per-step playback
 * positions, the active step index and timers live in InnitPreferences, so they are shared between
 * pages and survive the fragment being destroyed. A broadcast receiver, registered in onAttach and
 * removed in onDetach, reacts to timer lifecycle broadcasts for this page's track. Timer phrases
 * inside instruction text are clickable and start the matching timer.
 */
package com.tellebex.android.ui.cooking;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tellebex.android.InnitApplication;
import com.tellebex.android.R;
import com.tellebex.android.data.TimerData;
import com.tellebex.android.network.responsedata.Ingredient;
import com.tellebex.android.network.responsedata.Instruction;
import com.tellebex.android.network.responsedata.Timer;
import com.tellebex.android.network.responsedata.TrackContainer;
import com.tellebex.android.ui.common.CustomTypefaceSpan;
import com.tellebex.android.ui.common.adapters.AdapterResponse;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.views.FakePagerIndicator;
import com.tellebex.android.ui.common.views.FontTextView;
import com.tellebex.android.ui.cooking.timer.TimerListener;
import com.tellebex.android.ui.cooking.video.TouchSeekBar;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ObjectBox;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the drawer listener so the activity can tell the last step's page that the appliance
 * drawer opened, which moves the ready-to-eat button up.
 */
public class StepFragment extends BaseFragment implements NewCooking.ApplianceDrawerVisibilityListener {
    @BindView(R.id.exoplayer)
    PlayerView player;
    @BindView(R.id.exo_prev)
    ImageButton prev;
    @BindView(R.id.step_scrollview)
    HorizontalNestedScroll scrollView;
    @BindView(R.id.exo_player_next)
    ImageView next;
    @BindView(R.id.full_screen)
    ImageView fullScreen;
    @BindView(R.id.step_page_indicator)
    FakePagerIndicator indicatorView;
    @BindView(R.id.cooking_step_name)
    FontTextView name;
    @BindView(R.id.video_title)
    FontTextView videoTitle;
    @BindView(R.id.video_title_background)
    ImageView videoTitleBackground;
    @BindView(R.id.header_recycleview_layout)
    RelativeLayout recycleViewLayout;
    @BindView(R.id.step_header)
    LinearLayout stepHeaderLayout;
    @BindView(R.id.cooking_step_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ready_to_eat)
    TextView readyToEat;
    @BindView(R.id.step_num)
    FontTextView stepNumText;
    @BindView(R.id.cook_player_image)
    ImageView playerImage;
    @BindView(R.id.bottom_view)
    View bottomView;
    @BindView(R.id.exo_player_control_buttons)
    View controlButtons;
    @BindView(R.id.exo_progress)
    TouchSeekBar exoProgress;
    @BindView(R.id.exo_duration)
    View duration;
    @BindView(R.id.exo_position)
    View position;
    InnitPreferences prefs;
    /**
     * Zero-based index of this page, read from the "step_num" argument; stepCount is the total, so
     * the last page has stepNum == stepCount - 1.
     */
    int stepNum;
    TrackContainer track;
    SimpleExoPlayer playerControl;
    LinearLayoutManager layoutManager;
    BindAdapter adapter;
    int stepCount;
    /**
     * Set by the receiver on a "timer_done" broadcast; the next timerDone callback sees it, clears
     * it and returns early, so one broadcast suppresses one activity notification.
     */
    private boolean isTimerDoneCalledFromStepsAndTimers;
    /**
     * Page the activity last reported as selected; it is -1 after a restore when no "current_page"
     * was saved, so no page matches until an Integer message arrives.
     */
    private int currentPage = 0;
    /**
     * isRestarted and isFullScreenToggled make the next page-selected message restore the saved
     * play state instead of forcing playback; both are cleared when that message is handled.
     */
    private boolean isRestarted = false;
    private boolean isFullScreen;
    private boolean isFullScreenToggled = false;
    private boolean isTimerVisible = false;
    /**
     * startTime and timerData hold timer state restored from the saved bundle; in landscape they
     * are written back unchanged on save, and they are cleared once a default timer is set.
     */
    private long startTime = 0L;
    /**
     * Cleared while restartTimerWithTrack stops and restarts the timer, so the timerStopped
     * callback does not put the default timer back over the one the user chose.
     */
    private boolean shouldSetDefaultTimer = true;
    /**
     * One-shot guard for applyApplianceDrawerHeight; it is cleared by that method itself or when a
     * drawer height above zero is reported.
     */
    private boolean shouldUpdateViews = true;
    private TimerData timerData;
    private int orientation;
    /**
     * Time of the last page change; the player listener ignores auto-resume and looping for 1000
     * ms after it.
     */
    private long lastPageChange;
    private String mealUri;
    /**
     * Guards updateRecyclerViewHeight so the list height is adjusted only once until a caller
     * resets it.
     */
    private boolean recyclerViewHeightUpdated;
    boolean isFragmentPaused;
    boolean canScrollUp = true;
    /**
     * Root view, set only when the layout contains readyToEat; its background turns black in full
     * screen and white otherwise.
     */
    private View parent;
    private boolean isApplianceDrawerOpen = false;

    /**
     * Returns null when the fragment is detached or when the host is not a NewCooking activity.
     */
    public NewCooking getCookingActivity() {
        if (getActivity() == null)
            return null;
        if (getActivity() instanceof NewCooking)
            return (NewCooking) getActivity();
        return null;
    }

    /**
     * Each step page registers its own receiver, so broadcasts whose "trackUri" extra does not
     * equal this page's track URI are ignored; a missing extra also fails the equals check.
     */
    private BroadcastReceiver timerReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String trackUri = intent.getStringExtra("trackUri");
            if(!track.getUri().equals(trackUri)){
                return;
            }
            String lifeCycle = intent.getAction();
            // Both actions cancel the alarm; "timer_done" also raises the flag that makes the
            // timer listener skip its own timerDone handling once.
            if ("timer_stopped".equals(lifeCycle)) {
                timer.cancelAlarm();
            }else if ("timer_done".equals(lifeCycle)) {
                timer.cancelAlarm();
                isTimerDoneCalledFromStepsAndTimers = true;
            }
        }
    };

    /**
     * Logs "forward" only while stepNum is below the activity's total step count, but asks the
     * activity for the next video in every case while attached.
     */
    @OnClick(R.id.exo_player_next)
    public void next() {
        if (getActivity() != null) {
            if (stepNum < getCookingActivity().getTotalStepCount()) {
                trackMealTaskVideoInteraction(track.getSubtitle(), String.valueOf(stepNum), mealUri, track.getVideo(), "forward", getState());
            }
            getCookingActivity().nextVideo();
        }
    }

    /**
     * When playerControl.getCurrentPosition() exceeds 2000, this step stays and
     * playerControl.seekTo(0, 0L) is called. Otherwise the activity moves back, and "backward" is
     * logged only when this is not the first step.
     */
    @OnClick(R.id.exo_prev)
    public void prev() {
        if (playerControl != null && playerControl.getCurrentPosition() > 2000) {
            playerControl.seekTo(0, 0L);

        } else if (getActivity() != null) {
            getCookingActivity().previousVideo();
            if (stepNum > 0) {
                trackMealTaskVideoInteraction(track.getSubtitle(), String.valueOf(stepNum), mealUri, track.getVideo(), "backward", getState());
            }
        }
    }

    /**
     * Logs a "minimize" transition with the meal name and URI, then ends the cooking activity with
     * RESULT_CANCELED.
     */
    @OnClick(R.id.step_slide_down)
    public void slideDown() {
        if (getCookingActivity() != null) {
            AnalyticsUtil.trackEvent("cookModeTransition", "action", "minimize", "name", getCookingActivity().getMealName(), "uri", mealUri);

            getCookingActivity().finishWithResult(Activity.RESULT_CANCELED);
        }
    }

    @OnClick(R.id.full_screen)
    public void fullScreen() {
        // restrictDoubleTap drops a second tap so one gesture cannot toggle full screen twice.
        if (restrictDoubleTap()) {
            return;
        }
        String event = null;
        if (getCookingActivity() != null) {
            // In portrait the activity's full-screen flag is flipped and the event is read after
            // the flip, so entering gives "maximize"; in landscape the button always leaves full
            // screen. With no activity, event stays null and nothing is logged.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                AnalyticsUtil.trackEvent("mealTaskVideoView", "subtitle", track.getSubtitle(), "task", stepNum + "", "uri", mealUri, "video", track.getVideo());

                getCookingActivity().toggleFullScreen(!getCookingActivity().isFullScreen);
                event = getCookingActivity().isFullScreen ? "maximize" : "minimize";
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getCookingActivity().toggleFullScreen(false);
                isFullScreen = false;
                event = "minimize";
            }
        }
        if (event != null) {
            trackMealTaskVideoInteraction(track.getSubtitle(), String.valueOf(stepNum), mealUri, track.getVideo(), event, getState());
        }

    }

    /**
     * Play and pause store the choice in prefs as well as on the player, because onResume,
     * setupPlayer and onMessage all take the play state from prefs.
     */
    @OnClick(R.id.exo_play)
    public void play() {
        trackMealTaskVideoInteraction(track.getSubtitle(), String.valueOf(stepNum), mealUri, track.getVideo(), "play", getState());
        if (playerControl != null) {
            playerControl.setPlayWhenReady(true);
        }
        prefs.setPlayWhenReady(true);

    }

    @OnClick(R.id.exo_pause)
    public void pause() {
        trackMealTaskVideoInteraction(track.getSubtitle(), String.valueOf(stepNum), mealUri, track.getVideo(), "pause", getState());
        if (playerControl != null) {
            playerControl.setPlayWhenReady(false);
        }
        prefs.setPlayWhenReady(false);

    }

    /**
     * Marked optional because the ready-to-eat button is absent from some layouts; the click is
     * dropped if it follows another too quickly.
     */
    @OnClick(R.id.ready_to_eat)
    @Optional
    public void readyToEat() {
        if (restrictDoubleTap()) {
            return;
        }
        getCookingActivity().readyToEat();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Listens for both timer lifecycle actions; the receiver must be unregistered in onDetach
        // to match this registration.
        IntentFilter timerLifecycleFilter = new IntentFilter();
        timerLifecycleFilter.addAction("timer_stopped");
        timerLifecycleFilter.addAction("timer_done");
        getActivity().registerReceiver(timerReceiver, timerLifecycleFilter);
    }

    private void trackMealTaskVideoInteraction(String subTitle, String task, String mealUri, String video, String action, String state) {
        AnalyticsUtil.trackEvent("mealTaskVideoInteraction", "subtitle", subTitle, "task", task, "uri", mealUri, "video", video, "action", action, "state", state);
    }

    /**
     * Gives "landscape" in landscape, "portrait" in portrait full screen, and "taskView"
     * otherwise, including when the fragment is detached.
     */
    private String getState() {
        if (getActivity() != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return "landscape";
            } else if (getCookingActivity().isFullScreen) {
                return "portrait";
            }
        }
        return "taskView";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inject dependencies such as prefs
        AndroidInjection.inject(this);
        // Restores full-screen and page state early because later setup reads them;
        // onViewStateRestored reads the same keys again.
        if (savedInstanceState != null) {
            isFullScreen = savedInstanceState.getBoolean("is_full_screen", false);
            currentPage = savedInstanceState.getInt("current_page", -1);
        }
        recyclerViewHeightUpdated = false;
        lastPageChange = System.currentTimeMillis();
        // The arguments supply the meal URI, the serialized track, this page's index and the step
        // count; everything below reads track and stepNum, so these must be set first.
        mealUri = getArguments().getString("mealUri");
        track = (TrackContainer) getArguments().getSerializable("track");
        stepNum = getArguments().getInt("step_num");
        stepCount = getArguments().getInt("step_count");
        orientation = getResources().getConfiguration().orientation;
        // The layout depends on orientation, and some views exist only in one of them, which is
        // why readyToEat, stepHeaderLayout and recyclerView are null-checked below.
        View v = inflater.inflate(orientation == Configuration.ORIENTATION_PORTRAIT ? R.layout.fragment_cooking_step : R.layout.fragment_cooking_step_horizontal, null);

        addTimer(v, track, stepNum);
        // Forwards timer events to the activity together with this page's track; every callback
        // does nothing once the fragment is detached.
        timer.setListener(new TimerListener() {
            @Override
            public void timerStarted() {
                if (getActivity() != null) {
                    getCookingActivity().timerStarted(track);
                }
            }

            @Override
            public void timerStopped() {
                if (getActivity() != null) {
                    getCookingActivity().timerStopped(track);
                    // After a stop, the step's default timer is shown again unless
                    // restartTimerWithTrack is between its stop and start.
                    if (shouldSetDefaultTimer) {
                        setDefaultTimer(false);
                    }
                }

            }

            @Override
            public void timerDone() {
                if (getActivity() != null) {
                    if (isTimerDoneCalledFromStepsAndTimers) {
                        isTimerDoneCalledFromStepsAndTimers = false;
                        return;
                    }
                    getCookingActivity().timerDone(track, stepNum);
                    timer.cancelAlarm();
                }
            }

            @Override
            public void stateChanged() {
                if (getActivity() != null) {
                    getCookingActivity().timerStateChanged();
                }
            }
        });


        // Binding has to come before any use of the @BindView fields below.
        ButterKnife.bind(this, v);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreen.setImageDrawable(getResources().getDrawable(R.drawable.minimize_video));
            videoTitleBackground.setVisibility(View.VISIBLE);
        }
        // Only the icons change: on the first step prev is grey, and on the last step (for example
        // stepNum 4 when stepCount is 5) next is grey; clicks still reach the handlers.
        if (stepNum == 0) {
            prev.setImageDrawable(getResources().getDrawable(R.drawable.disabled_prev));
        }
        if (stepNum == stepCount - 1) {
            next.setImageDrawable(getResources().getDrawable(R.drawable.disabled_next));
        }

        if (readyToEat != null) {
            parent = readyToEat.getRootView();
            // On the last step this page registers for drawer events, copies the activity's drawer
            // state and shows the ready button and bottom view, which are hidden on every other
            // step.
            if (stepNum == stepCount - 1) {
                ((NewCooking) getActivity()).setListener(this);
                isApplianceDrawerOpen = ((NewCooking) getActivity()).isApplianceDrawerOpen;
                readyToEat.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                parent.setBackgroundColor(getResources().getColor(R.color.white));
                setReadyEatButtonMargin();
            } else {
                readyToEat.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            }
        }

        if (stepHeaderLayout != null) {
            // Shows the one-based number, so stepNum 0 displays "1"; the indicator gets the total
            // and the zero-based index.
            stepNumText.setText(getResources().getString(R.string.current_step, String.valueOf(stepNum + 1)));
            indicatorView.show(stepCount, stepNum);

            if (track != null && track.getTitle() != null) {
                name.setText(track.getTitle());
            }
        }
        if (recyclerView != null) {

            // The adapter is created only once per fragment instance, so a recreated view reuses
            // the existing list; instructions are added before ingredients.
            if (adapter == null) {
                adapter = new BindAdapter() {
                    @Override
                    public ArrayList<Binder> map(ArrayList<Binder> binders) {
                        binders.add(new Binder(Ingredient.class, StepIngredientViewHolder.class, R.layout.step_ingredient_item));
                        binders.add(new Binder(Instruction.class, StepInstructionViewHolder.class, R.layout.step_instruction_item));
                        return binders;
                    }
                };
                adapter.setShouldInflateFromParent(true);
                adapter.setData(prefs, track, stepCount);
                adapter.addList(track.getInstructions());
                adapter.addList(track.getIngredients());

            }
            // Runs when a timer phrase in an instruction is tapped: extra time is removed from the
            // track, the timer is logged only if prefs accepted it, and the timer view is moved
            // above the appliance drawer.
            adapter.setListener((object, pos) -> {
                if (object instanceof Timer && getActivity() != null) {
                    track.removeExtraTime();
                    if (setTimer((Timer) object, track)) {
                        trackTimerInitiate((Timer) object);
                    }
                    timer.updateBottomParams(getCookingActivity().getApplianceDrawerHeight());
                }

            });
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                // Remembers whether the video was playing when it scrolled out, so scrolling back
                // resumes only video that was playing and leaves a user pause alone.
                boolean playedBeforeScrolling = false;

                @Override
                public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // pause the video while it is scrolled out of sight and resume it when it comes back
                    if (scrollY > player.getHeight()) {
                        if (playerControl.getPlayWhenReady()) {
                            playedBeforeScrolling = true;
                        }
                        playerControl.setPlayWhenReady(false);

                    } else {
                        if (playedBeforeScrolling) {
                            playerControl.setPlayWhenReady(true);
                        }
                        playedBeforeScrolling = false;
                    }
                }
            });
        }
        // The player is set up after binding because setupPlayer uses the player, image, control
        // and progress views.
        showVideo();
        if (scrollView != null && exoProgress != null) {
            scrollView.setOverrideTouchView(exoProgress);
        }
        return v;
    }


    private void hidePlayerController() {
        player.hideController();
    }

    private void setDefaultTimer(boolean start) {
        // Runs only when prefs hold no timer for this track and the timer view is hidden. It takes
        // the first binding of type "TIMER" over all instructions in order and stops there even if
        // setTimer refuses it.
        if (prefs.getTimer(track.getUri()) == null && timer.timer.getVisibility() != View.VISIBLE) {
            outerloop:
            for (Instruction instruction : track.getInstructions()) {
                for (Timer timer : instruction.getBindings()) {
                    if (timer.getType().equals("TIMER")) {
                        if (setTimer(timer, track)) {
                            // An accepted default timer discards the start time and timer data
                            // restored from the saved bundle.
                            startTime = 0l;
                            timerData = null;
                            if (start) {
                                trackTimerInitiate(timer);
                            }
                        }
                        break outerloop;
                    }
                }
            }
        }
    }

    /**
     * The timer view is refreshed whatever prefs.addTimer returns; on false the user is asked
     * whether to start a new timer, and yes restarts with this one. The result from prefs is
     * returned so callers log only accepted timers.
     */
    public boolean setTimer(Timer object, TrackContainer track) {
        boolean add = prefs.addTimer(object, track);
        timer.updateTimer();
        updateTimerViewDepth();
        if (!add)
            DialogUtil.yesNoGreen(getActivity(), getResources().getString(R.string.start_new_timer_title), getResources().getString(R.string.start_new_timer_body), () -> {
                restartTimerWithTrack(track, object);
            }, R.drawable.timer_started, R.layout.plain_text);
        return add;
    }

    private void restartTimerWithTrack(TrackContainer track, Timer object) {
        track.removeExtraTime();
        // The flag is cleared around stop so the timerStopped callback does not set the default
        // timer before the chosen one is added and started.
        shouldSetDefaultTimer = false;
        timer.stop();
        setTimer(object, track);
        timer.start();
        shouldSetDefaultTimer = true;
        trackTimerInitiate(object);
    }

    public void showVideo() {
        if (track.getVideo() != null) {
            // Asks for a 480-wide variant of the video URL; a missing video or a null transformed
            // URL both lead to setupPlayer(null), which shows the thumbnail.
            String size = TextUtil.transformSizeVideoUrl(track.getVideo(), 480, prefs.getAppConfig());
            if (size != null) {
                setupPlayer(size);
            } else {
                setupPlayer(null);
            }
        } else {
            setupPlayer(null);
        }
    }

    private void setupPlayer(String url) {

        // Each call builds a new player, so the old one is released first to free its decoder and
        // resources.
        if (playerControl != null) {
            playerControl.release();
        }
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        playerControl = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        // Height for 16:9 video at full screen width, for example 9 * 1080 / 16 = 607 px.
        int height = (int) (9 * DisplayUtil.getScreenWidth() / 16);
        player.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        // Landscape fills the parent's height, and on large or extra-large screens the video also
        // fills the frame instead of keeping a fixed width.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int screenSize = DisplayUtil.getScreenSize(getActivity());
            if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)
                player.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        player.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        // A timeout of 0 keeps the controller from hiding on its own; it is hidden 100 ms after
        // setup by the delayed post at the end.
        player.setControllerShowTimeoutMs(0);
        player.setPlayer(playerControl);
        player.showController();
        HttpProxyCacheServer proxy = InnitApplication.getProxy(getActivity());
        if (url != null) {
            player.setVisibility(View.VISIBLE);
            playerImage.setVisibility(View.GONE);
            // Remote URLs go through the proxy cache so video data is cached locally, while "file"
            // URLs are played directly.
            if (!url.startsWith("file")) {
                url = proxy.getProxyUrl(url);
            }
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            /**
             * Produces DataSource instances through which media data is loaded.
             */
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "CookingApp"));

            ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
            mediaSourceFactory.setExtractorsFactory(extractorsFactory);
            ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(url));

            playerControl.prepare(mediaSource);
        } else {
            // Without a URL the player is hidden and the track's thumbnail is loaded into the
            // image view instead.
            player.setVisibility(View.GONE);
            playerImage.setVisibility(View.VISIBLE);
            Picasso.get().load(track.getThumbnail_image()).into(playerImage);

        }
        playerControl.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The seek bar is enabled only while the control buttons are visible, so it cannot
                // be dragged while the controls are hidden.
                if (controlButtons.getVisibility() == View.VISIBLE) {
                    exoProgress.setEnabled(true);
                } else {
                    exoProgress.setEnabled(false);
                }
                // While playWhenReady is set, every state change stores
                // playerControl.getCurrentPosition() for this step.
                if (playWhenReady) {
                    prefs.setVideoPlaybackPositionForStep(stepNum, playerControl.getCurrentPosition());
                }
                // State changes in the first second after a page change cannot resume or loop; for
                // example, a ready state 400 ms after a swipe leaves playback as it is.
                if (System.currentTimeMillis() - lastPageChange > 1000) {
                    if (playWhenReady) {
                        // 3: ready, 4: ended
                        if (playbackState == 3) {
                            prefs.setPlayWhenReady(true);
                            playerControl.setPlayWhenReady(true);
                        } else if (playbackState == 4) {
                            // When playback ends while meant to play, the video seeks to 0 and
                            // keeps playing, so a step video loops.
                            playerControl.seekTo(0);
                            playerControl.setPlayWhenReady(true);
                            if (controlButtons.getVisibility() == View.VISIBLE) {
                                exoProgress.setEnabled(true);
                            } else {
                                exoProgress.setEnabled(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                // Only seeks made through the touched progress bar are logged; other
                // discontinuities are ignored.
                if (exoProgress.wasTouched()) {
                    trackMealTaskVideoInteraction(track.getSubtitle(), String.valueOf(stepNum), mealUri, track.getVideo(), "discontinuity", getState());
                }
            }
        });
        // Resumes this step at its saved position; only the active step or step 0 takes the saved
        // play state, and other pages keep the player's default of not playing.
        playerControl.seekTo(prefs.getVideoPlaybackPositionForStep(stepNum));
        if (prefs.getActiveMealTaskIndex() == stepNum || stepNum == 0)
            playerControl.setPlayWhenReady(prefs.getPlayWhenReady());

        new Handler().postDelayed(() -> hidePlayerController(), 100);

    }

    @Override
    protected void onMessage(String event, Object data) {
        // An Integer message is the index of the newly selected page; it also resets
        // lastPageChange so the player listener waits a second before auto-resume or looping.
        if (data instanceof Integer) {
            player.hideController();
            currentPage = (Integer) data;
            lastPageChange = System.currentTimeMillis();
            if (stepNum == currentPage) {
                if (track.getVideo() != null) {
                    setDefaultTimer(false);
                    if (playerControl != null) {
                        // A video within 500 ms of its end starts over, for example position 29600
                        // with duration 30000.
                        if (playerControl.getCurrentPosition() >= playerControl.getDuration() - 500) {
                            playerControl.seekTo(0);
                        }
                        // Shows again the player, list and header that were hidden when another
                        // page was selected in full screen.
                        if (getCookingActivity().isFullScreen) {
                            player.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            if (stepHeaderLayout != null) {
                                stepHeaderLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // A normal page selection starts playback and stores that choice; after a
                        // restore or full-screen toggle the flags are consumed and the stored play
                        // state is used instead.
                        if (!isRestarted && !isFullScreenToggled) {
                            playerControl.setPlayWhenReady(true);
                            prefs.setPlayWhenReady(true);
                        } else {
                            isRestarted = false;
                            isFullScreenToggled = false;
                            playerControl.setPlayWhenReady(prefs.getPlayWhenReady());
                        }


                    }
                    // When the user has no appliances, the last step hides the bottom view and
                    // grows the list after the ready button has been laid out, and only once per
                    // recyclerViewHeightUpdated cycle.
                    if ((prefs.getApplianceHome() == null || prefs.getApplianceHome().user_appliances == null
                            || prefs.getApplianceHome().user_appliances.size() <= 0)) {
                        if (stepNum == stepCount - 1) {
                            if (readyToEat != null && readyToEat.getVisibility() == View.VISIBLE && !recyclerViewHeightUpdated) {
                                bottomView.setVisibility(View.GONE);
                                readyToEat.post(() -> {
                                    updateRecyclerViewHeightForReadyToEat();

                                });
                            }
                        }
                    }

                } else {
                    // A step without video only resets the page background to white.
                    if (parent != null) {
                        parent.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            } else {
                // Other pages pause their video; in full screen their player, list and header are
                // hidden, otherwise they are shown.
                if (track.getVideo() != null) {
                    isRestarted = false;
                    if (getCookingActivity() != null
                            && getCookingActivity().isFullScreen) {
                        player.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        if (stepHeaderLayout != null) {
                            stepHeaderLayout.setVisibility(View.GONE);
                        }
                    } else {
                        player.setVisibility(View.VISIBLE);
                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                            if (stepHeaderLayout != null) {
                                stepHeaderLayout.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    if (playerControl != null) {
                        playerControl.setPlayWhenReady(false);
                    }
                }
            }
        } else if (data instanceof String) {
            if (data.toString()
                    .equals("toggle_full_screen")) {
                // Entering full screen sizes the player to screen width by screen height minus 60
                // px, turns the page black, hides the timer, progress bar and ready button, and
                // shows the title. Leaving restores the player_height size, white background and
                // timer, shows the ready button only on the last step, and reapplies the drawer
                // height after 1000 ms.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (getCookingActivity().isFullScreen) {
                        isFullScreen = true;
                        fullScreen.setImageDrawable(getResources().getDrawable(R.drawable.minimize_video));
                        player.setLayoutParams(new RelativeLayout.LayoutParams((int) DisplayUtil.getScreenWidth(), (int) DisplayUtil.getScreenHeight() - 60));
                        player.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                        exoProgress.setVisibility(View.GONE);
                        bottomView.setVisibility(View.GONE);
                        parent.setBackgroundColor(getResources().getColor(R.color.black));
                        timer.hideTimer();
                        readyToEat.setVisibility(View.GONE);
                        videoTitle.setVisibility(View.VISIBLE);
                        videoTitleBackground.setVisibility(View.VISIBLE);
                        videoTitle.setText(getResources().getString(R.string.video_title, String.valueOf(stepNum + 1), track.getTitle()));
                    } else {
                        isFullScreen = false;
                        videoTitle.setVisibility(View.GONE);
                        videoTitleBackground.setVisibility(View.GONE);
                        fullScreen.setImageDrawable(getResources().getDrawable(R.drawable.expand_video_horizontal));
                        player.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (getResources().getDimension(R.dimen.player_height))));
                        player.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                        parent.setBackgroundColor(getResources().getColor(R.color.white));
                        timer.showTimer();
                        exoProgress.setVisibility(View.VISIBLE);
                        bottomView.setVisibility(View.GONE);
                        if (stepNum == stepCount - 1) {
                            readyToEat.setVisibility(View.VISIBLE);
                        }
                        readyToEat.postDelayed(() -> {
                            applyApplianceDrawerHeight();

                        }, 1000);
                    }
                }
                // For the visible page, the toggle flag makes the next page-selected message keep
                // the stored play state; leaving full screen stores the player's current play
                // state, while entering writes the stored value back unchanged.
                if (getCookingActivity().getCurrentPage() == stepNum) {
                    isFullScreenToggled = true;
                    if (playerControl != null) {
                        if (isFullScreen) {
                            prefs.setPlayWhenReady(prefs.getPlayWhenReady());
                        } else {
                            prefs.setPlayWhenReady(playerControl.getPlayWhenReady());
                        }
                    }
                }
            } else if (data.toString()
                    .equals("scroll_to_top")) {
                // Scrolls the list to the top and starts playback, but only when the list is
                // shown.
                if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.scrollToPosition(0);
                    if (playerControl != null) {
                        playerControl.setPlayWhenReady(true);
                    }
                    return;
                }
            } else if (data.toString()
                    .equals("cancel_alarm")) {
                timer.cancelAlarm();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape shows the one-based step number with the track title over the video.
            videoTitle.setText(getResources().getString(R.string.video_title, String.valueOf(stepNum + 1), track.getTitle()));
        }
    }

    @Override
    public void onDestroy() {
        if (playerControl != null) {
            // Records this step as active only if it is the page being shown, and saves the
            // playback position before releasing the player so setupPlayer can resume there.
            if (getCookingActivity().getCurrentPage() == stepNum) {
                prefs.setActiveMealTaskIndex(stepNum);
            }
            prefs.setVideoPlaybackPositionForStep(stepNum, playerControl.getCurrentPosition());
            playerControl.release();
            playerControl = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentPaused = true;
        if (playerControl != null) {
            // Pauses the player without touching prefs, so onResume can restart playback from the
            // stored choice.
            playerControl.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentPaused = false;
        // Only the selected page resumes playback, and only when prefs say the video should play.
        if (stepNum == currentPage && prefs.getPlayWhenReady() && playerControl != null) {
            playerControl.setPlayWhenReady(true);
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            timer.hideTimer();
        }
        setDefaultTimer(false);
        // A full-screen portrait page marks itself restarted and toggled, so the next
        // page-selected message keeps the stored play state instead of forcing playback.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (stepNum == currentPage) {
                if (isFullScreen) {
                    isRestarted = true;
                    isFullScreenToggled = true;
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the page being shown with a live player saves "restarted" and "current_page"; other
        // pages restore currentPage as -1.
        if (getCookingActivity().getCurrentPage() == stepNum && playerControl != null) {
            prefs.setActiveMealTaskIndex(stepNum);
            outState.putBoolean("restarted", true);
            outState.putInt("current_page", currentPage);
        }
        // Portrait saves timer state from the prefs cooking state, with the start time only when
        // it is above 0; landscape writes back the values it restored earlier, so timer state
        // survives a pass through landscape.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            outState.putBoolean("timer_visibility", timer.timer.getVisibility() == View.VISIBLE);
            TimerData timerData = prefs.getCookingState().getTimer(track.getUri());
            if (timerData != null) {
                outState.putSerializable("timer", timerData);
                if (timerData.getTimerStartTime() > 0) {
                    outState.putLong("start_time", timerData.getTimerStartTime());
                }
            }
            outState.putBoolean("is_full_screen", getCookingActivity().isFullScreen);
        } else {
            outState.putBoolean("timer_visibility", isTimerVisible);
            outState.putSerializable("timer", timerData);
            outState.putLong("start_time", startTime);
            outState.putBoolean("is_full_screen", isFullScreen);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Lifts the visible timer above the step header.
        if (timer.getVisibility() == View.VISIBLE) {
            if (stepHeaderLayout != null) {
                updateTimerViewDepth();
            }
        }
        // Reapplies full screen on the shown portrait page after it is recreated.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (stepNum == currentPage) {
                if (isFullScreen) {
                    getCookingActivity().toggleFullScreen(isFullScreen);
                }
            }
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // These values come from onSaveInstanceState; returning to landscape on the shown page
        // logs a video view again.
        if (savedInstanceState != null) {
            isRestarted = savedInstanceState.getBoolean("restarted", false);
            isTimerVisible = savedInstanceState.getBoolean("timer_visibility", false);
            timerData = (TimerData) savedInstanceState.getSerializable("timer");
            startTime = savedInstanceState.getLong("start_time", 0);
            currentPage = savedInstanceState.getInt("current_page", -1);
            if (stepNum == currentPage) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    AnalyticsUtil.trackEvent("mealTaskVideoView", "subtitle", track.getSubtitle(), "task", stepNum + "", "uri", mealUri, "video", track.getVideo());
                }
            }
            isFullScreen = savedInstanceState.getBoolean("is_full_screen", false);

        }
        // A timer that was visible in portrait is added to prefs again with its saved start time,
        // then its tick continues and it is moved above the header.
        if (isTimerVisible && orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (timerData != null) {
                prefs.addTimer(timerData.getTimer(), track);
                if (startTime > 0) {
                    prefs.getCookingState().getTimer(track.getUri()).setTimerStartTime(startTime);
                }
                timer.updateTimer();
                timer.continueTick();
                updateTimerViewDepth();
            }
        }
    }

    /**
     * Binds one instruction row, turning each "TIMER" binding's text inside the instruction into a
     * green, bold, underlined and clickable span.
     */
    public static class StepInstructionViewHolder extends BindAdapter.BindViewHolder<Instruction> {
        @BindView(R.id.instruction_text)
        public TextView text;
        @BindView(R.id.instruction_image)
        public ImageView image;

        public StepInstructionViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public void bind(Instruction t, int pos, AdapterResponse listener, ObjectBox depends) {
            SpannableString ss = new SpannableString(t.getUserInstruction());
            List<Pair<Integer, Integer>> list = new ArrayList<>();
            for (Timer timer : t.getBindings()) {
                if (timer.getType().equals("TIMER")) {
                    // The first plain match is the fallback; in "Bake 10 minutes, rest 10 minutes"
                    // with two "10 minutes" timers, the first gets 5..15 and the second, through
                    // the unique search, gets 22..32.
                    int start = -1;
                    start = ss.toString().indexOf(timer.getText());
                    int end = -1;
                    end = start + timer.getText().length();
                    // prefer an occurrence that has not been highlighted yet
                    Pair<Integer, Integer> unique = findTimerStringUniqueCoordinates(ss, timer.getText(), list);
                    if (unique != null) {
                        list.add(unique);
                        start = unique.first;
                        end = unique.second;
                    }
                    // The end is clamped to the text length; a start of -1 (text not found) skips
                    // styling.
                    if (end > ss.toString().length())
                        end = ss.toString().length();
                    if (start != -1 && end <= ss.toString().length()) {
                        int green = context.getResources().getColor(R.color.got_it_green);
                        ss.setSpan(new ForegroundColorSpan(green), start, end, 0);
                        // Clicking the span passes the timer and row position to the adapter
                        // listener, which starts the timer in the fragment.
                        ss.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (listener != null) {
                                    listener.onResponse(timer, pos);
                                }
                            }
                        }, start, end, 0);
                        Typeface font = Typeface.createFromAsset(context.getAssets(), getString(R.string.font_bold_averta));
                        CustomTypefaceSpan robotoTypefaceSpan = new CustomTypefaceSpan("", font);
                        ss.setSpan(robotoTypefaceSpan, start, end, 0);
                        ss.setSpan(new UnderlineSpan(), start, end, 0);


                    }
                }
            }
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            text.setMovementMethod(LinkMovementMethod.getInstance());
            text.setText(ss);

            // The icon is shown at 80 dp only when the icon string is non-empty; otherwise the
            // image is hidden.
            if ((t.getIconImage() != null)
                    && (t.getIconImage().length() > 0)) {

                image.setContentDescription(t.getIconImage());
                Picasso.get()
                        .load(TextUtil.transformSizeImageUrl(t.getIconImage(), 80f * DisplayUtil.dp(), InnitApplication.getAppConfig()))
                        .into(image);
                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Finds the first occurrence of the timer text that does not start inside an already found range.
     */
    private static Pair<Integer, Integer> findTimerStringUniqueCoordinates(SpannableString ss, String timerTextString, List<Pair<Integer, Integer>> list) {
        // Quoting makes characters such as "." or "(" in the timer text match literally.
        Pattern pattern = Pattern.compile(Pattern.quote(timerTextString));
        Matcher matcher = pattern.matcher(ss);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            boolean alreadyAdded = false;
            for (Pair<Integer, Integer> saved : list) {
                // Only the match's start is compared: with a saved range (5, 15), a match starting
                // at 10 is taken and one starting at 15 is free.
                if (start == saved.first || (start > saved.first && start < saved.second)) {
                    alreadyAdded = true;
                    break;
                }
            }
            if (!alreadyAdded) {
                return new Pair<>(start, end);
            }
        }
        return null;
    }

    public static class StepIngredientViewHolder extends BindAdapter.BindViewHolder<Ingredient> {
        @BindView(R.id.step_ingredient_image)
        public ImageView image;
        @BindView(R.id.step_ingredient_description)
        public FontTextView description;

        public StepIngredientViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Builds "quantity unit name, modifier", for example value "2", unit "cups", name "flour",
         * modifier "sifted" gives "2 cups flour, sifted", and the regular font covers the
         * 6-character quantity "2 cups".
         */
        @Override
        public void bind(Ingredient ingredient, int pos, AdapterResponse listener, ObjectBox depends) {
            // The ingredient image is loaded at 50 dp using the app config from the prefs in the
            // ObjectBox.
            InnitPreferences prefs = depends.get(InnitPreferences.class);
            RequestCreator creator =
                    Picasso.get()
                            .load(TextUtil
                                    .transformSizeImageUrl(ingredient.getImage(), 50f * DisplayUtil.dp(), prefs.getAppConfig()));
            creator.noFade();
            creator.into(image);
            StringBuilder b = new StringBuilder();
            String quantity;

            String modifier = ingredient.getModifier();
            String unit = ingredient.getAmount()
                    .getDisplayAbbreviation();
            String value = ingredient.getAmount()
                    .getDisplayQuantity();
            // A null or "0" value leaves quantity empty, so the text starts with a space ("
            // flour") and the font span covers nothing; the content description is set only when a
            // value is present.
            if ((value != null) && (!value.equals("0"))) {
                if ((unit != null) && (unit.length() > 0) && (value != null) && (value.length() > 0)) {
                    quantity = value + " " + unit;
                    b.append(value);
                    b.append(" ");
                    b.append(unit);
                } else if ((value != null) && (value.length() > 0)) {
                    quantity = value;
                    b.append(value);
                } else {
                    quantity = "";
                }
                description.setContentDescription("Quantity:" + value + "Name:" + ingredient.getName());
            } else {
                quantity = "";
            }
            b.append(" ");
            b.append(ingredient.getName());
            if ((modifier != null) && (modifier.length() > 0)) {
                b.append(", ");
                b.append(modifier);
            }

            Typeface CF = Typeface.createFromAsset(description.getResources().getAssets(), description.getResources().getString(R.string.font_regular_averta));
            SpannableStringBuilder sb = new SpannableStringBuilder(b.toString());
            CustomTypefaceSpan robotoTypefaceSpan = new CustomTypefaceSpan("", CF);
            sb.setSpan(robotoTypefaceSpan, 0, quantity.length(), 0);
            description.setText(sb);
        }

    }

    /**
     * Binds a header row for a page index, reading the step count and track from the ObjectBox; it
     * shows the one-based number and the track subtitle.
     */
    public static class StepViewHolder extends BindAdapter.BindViewHolder<Integer> {
        @BindView(R.id.step_num)
        public FontTextView stepNum;
        @BindView(R.id.step_page_indicator)
        public FakePagerIndicator indicatorView;
        @BindView(R.id.cooking_step_name)
        public FontTextView name;

        public StepViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public void bind(Integer stepPosition, int position, AdapterResponse listener, ObjectBox depends) {
            Integer stepCount = depends.get(Integer.class);

            stepNum.setText(context.getResources().getString(R.string.STEP) + " " + (stepPosition + 1));
            indicatorView.show(stepCount, stepPosition);
            TrackContainer track = depends.get(TrackContainer.class);
            if (track != null) {
                name.setText(track.getSubtitle());
            }
        }

    }

    /**
     * Resets the guard first so this adjustment always applies, then grows the list by the drawer
     * height, the given amount and the button height.
     */
    private void updateRecyclerViewHeightAfterLayout(int applienceHeight, int readyToEatViewHeight) {
        recyclerViewHeightUpdated = false;
        updateRecyclerViewHeight(readyToEatViewHeight + applienceHeight + readyToEat.getHeight());
    }

    private void updateRecyclerViewHeightForReadyToEat() {
        // Grows the list by twice the ready button's height.
        updateRecyclerViewHeight(readyToEat.getHeight() + readyToEat.getHeight());
    }

    /**
     * The argument is added to the current height despite its name: 800 with 120 gives 920, and a
     * negative value shrinks the list. It applies once until recyclerViewHeightUpdated is reset.
     */
    private void updateRecyclerViewHeight(int toRemove) {
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE && !recyclerViewHeightUpdated) {
            int height = recyclerView.getHeight();
            int newHeight = height + toRemove;
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = newHeight;
            recyclerView.setLayoutParams(params);
            recyclerViewHeightUpdated = true;
        }
    }

    private void trackTimerInitiate(Timer object) {
        AnalyticsUtil.trackEvent("timerInitiate", "subtitle", track.getSubtitle(), "task", stepNum + "", "uri", mealUri, "value", object.getParameters()
                .getDuration());
    }

    /**
     * A drawer height above 0 stops applyApplianceDrawerHeight from running later. The timer sits
     * above the drawer, with 60 dp more on the last step for the ready button.
     */
    public void onDrawerVisible(int height) {
        if (height > 0) {
            shouldUpdateViews = false;
        }
        if (timer != null) {
            if (stepNum == stepCount - 1) {
                timer.updateBottomParams(height + DisplayUtil.dp(60));
            } else {
                timer.updateBottomParams(height);
            }
        }
        if (recyclerView != null) {
            if (stepNum == stepCount - 1) {
                if (readyToEat != null && readyToEat.getVisibility() == View.VISIBLE) {
                    int readyToEatHeight = readyToEat.getHeight();
                    // With drawer 300 and button 100, a first adjustment grows the list by 300 +
                    // 100 + 100 = 500; if it was already adjusted, the -100 cancels the button
                    // height and the list grows by 300.
                    int toRemove = recyclerViewHeightUpdated?-readyToEat.getHeight():readyToEatHeight;
                    readyToEat.post(() -> {
                        updateRecyclerViewHeightAfterLayout(height, toRemove);
                    });
                    return;
                }
            }
            // Steps without the ready button only get bottom padding of the drawer height plus 20.
            recyclerView.setPadding(0, 0, 0, height + 20);
        }
    }

    private void applyApplianceDrawerHeight() {
        // Runs once, and only when the user has appliances; it resets the height guard so
        // onDrawerVisible can resize the list again.
        if (shouldUpdateViews && prefs.getApplianceHome() != null && prefs.getApplianceHome().user_appliances != null
                && prefs.getApplianceHome().user_appliances.size() > 0) {
            shouldUpdateViews = false;
            recyclerViewHeightUpdated = false;
            onDrawerVisible(getCookingActivity().getApplianceDrawerHeight());
        }
    }

    private void updateTimerViewDepth() {
        // Elevation exists from API 21, so older devices skip raising the timer one Z unit above
        // the header.
        if (Build.VERSION.SDK_INT >= 21) {
            if (stepHeaderLayout != null) {
                float v = stepHeaderLayout.getZ();
                timer.setTranslationZ(v + 1F);
            }
        }
    }

    @Override
    public void readyToEatAction() {
        // Called by the activity when the appliance drawer opens; it moves the ready button above
        // the drawer.
        isApplianceDrawerOpen = true;
        setReadyEatButtonMargin();
    }

    public void setReadyEatButtonMargin() {
        if(readyToEat != null && isApplianceDrawerOpen){
            // Centers the button at the bottom with a 90 dp bottom margin; the bottom view gets
            // the same margin but no positioning rules.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(0, 0, 0, DisplayUtil.dp(90));
            readyToEat.setLayoutParams(params);
            RelativeLayout.LayoutParams bottomViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            bottomViewParams.setMargins(0, 0, 0, DisplayUtil.dp(90));
            bottomView.setLayoutParams(bottomViewParams);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // An exception from unregistering the receiver is printed and not passed on, so detaching
        // continues.
        try {
            getActivity().unregisterReceiver(timerReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
