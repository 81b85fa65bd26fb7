package com.tellebex.android.ui.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.data.OfflineData;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.requestbody.CustomizationRequest;
import com.tellebex.android.network.responsedata.Category;
import com.tellebex.android.network.responsedata.CustomizationResponse;
import com.tellebex.android.network.responsedata.DetailResponse;
import com.tellebex.android.network.responsedata.HomeResponse;
import com.tellebex.android.network.responsedata.Meal;
import com.tellebex.android.network.responsedata.MealWrapper;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.adapters.MealItemAdapter;
import com.tellebex.android.ui.common.headers.NavigationHeaderView;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Offline (demo) home, opened by six quick taps on the welcome or home logo. It lists the meals
 * stored on the device for offline use and opens one in the meal builder in offline mode, from
 * where it can be cooked offline. When nothing is stored yet and the device is online, it first
 * downloads the recommended meals of the cached home: each meal's details and its default
 * customization, counting them in the download label, and stores them in the app's files.
 */
public class OfflineHomeActivity extends BaseActivity {

    private static final String OFFLINE_DATA_FILE = "offline_data";

    @BindView(R.id.offline_home_header)
    NavigationHeaderView header;
    @BindView(R.id.offline_home_recylcer_view)
    RecyclerView recyclerView;
    @BindView(R.id.offline_home_progress)
    ProgressBar progress;
    @BindView(R.id.offline_home_progress_layout)
    View progressLayout;
    @BindView(R.id.download_text)
    TextView downloadText;

    @Inject
    public InnitApi innitApi;

    private OfflineData offlineData;

    private Subscription downloadSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_home);
        ButterKnife.bind(this);
        header.setType(NavigationHeaderView.HOME_SCREEN);
        header.setup(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        offlineData = readOfflineData();
        if (offlineData != null) {
            showMeals();
        } else {
            download();
        }
    }

    @Override
    protected void onDestroy() {
        if (downloadSubscription != null) {
            downloadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void showMeals() {
        progressLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(new MealItemAdapter(offlineData.meals, getString(R.string.VIEW_ALL))
                .setListener(this::openMeal));
    }

    /**
     * Opens the meal at position in the meal builder, with all stored meals as its category.
     */
    private void openMeal(int position) {
        Intent intent = new Intent(this, MealBuilderActivity.class)
                .putExtra("category", new Category(getString(R.string.Recommended), offlineData.meals))
                .putExtra("num", position)
                .putExtra("offline", true)
                .putExtra("offline_data", offlineData);
        startActivity(intent);
    }

    private void download() {
        recyclerView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        HomeResponse home = prefs.getHome();
        List<Meal> meals = home != null && home.getRecommendedMeals() != null
                ? MealWrapper.convertToMeal(home.getRecommendedMeals()) : new ArrayList<>();
        // Nothing stored and nothing to fetch: offline use needs one online visit first.
        if (meals.isEmpty() || !isConnectedToInternet()) {
            progress.setVisibility(View.GONE);
            downloadText.setText(R.string.App_doesnt_work_offline);
            return;
        }

        OfflineData data = new OfflineData();
        data.meals = new ArrayList<>();
        data.customizationMeals = new HashMap<>();
        progress.setMax(meals.size());
        showDownloadProgress(0, meals.size());
        // One meal at a time: its details (no sign-in needed), then its default customization.
        downloadSubscription = Observable.from(meals)
                .concatMap(meal -> innitApi.getDetail(meal.getUri(), prefs.getMealServingSize(meal.getUri()))
                        .flatMap(detail -> innitApi.customizationV3(prefs.getAuthToken(), new CustomizationRequest(null, meal.getUri()))
                                .map(customization -> new Pair<>(customization, detail))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> onMealDownloaded(data, pair, meals.size()),
                        this::onDownloadError,
                        () -> onDownloadComplete(data));
    }

    private void onMealDownloaded(OfflineData data, Pair<CustomizationResponse, DetailResponse> pair, int total) {
        data.meals.add(pair.second);
        data.customizationMeals.put(pair.first, pair.second);
        showDownloadProgress(data.meals.size(), total);
    }

    private void showDownloadProgress(int done, int total) {
        progress.setProgress(done);
        downloadText.setText(done + "/" + total);
    }

    private void onDownloadComplete(OfflineData data) {
        offlineData = data;
        writeOfflineData(data);
        showMeals();
    }

    private void onDownloadError(Throwable throwable) {
        progressLayout.setVisibility(View.GONE);
        displayNetworkErrDlgIfNecessary(v -> finish());
    }

    /**
     * The stored offline meals, or null when none are stored or the file cannot be read.
     */
    private OfflineData readOfflineData() {
        File file = new File(getFilesDir(), OFFLINE_DATA_FILE);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (OfflineData) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void writeOfflineData(OfflineData data) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(getFilesDir(), OFFLINE_DATA_FILE)))) {
            out.writeObject(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
