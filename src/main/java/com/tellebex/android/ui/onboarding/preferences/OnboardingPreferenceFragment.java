/*
 * Shows one onboarding page of preference choices, read from its arguments, as a two-column grid
 * for type 0 (diets) or a list for type 1 (allergies). Taps update userItems (ids) and
 * selectedItemNames (names), and each change writes the names into selectedOnboardingPreferences
 * and a completion flag into completedSteps, both taken from the arguments. The None button clears
 * every selection and marks the step done.
 */
package com.tellebex.android.ui.onboarding.preferences;

import static com.tellebex.android.utils.DisplayUtil.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.data.OnboardingViewInfo;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.responsedata.PreferenceItem;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.navigation.profile.SpacesItemDecoration;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.InnitPreferences;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;

public class OnboardingPreferenceFragment extends BaseFragment {
  /**
   * Remains -1 unless the preference type is 0 or 1; getType exposes it.
   */
  int type = -1;
  @BindView(R.id.list)
  RecyclerView list;
  @BindView(R.id.prompt)
  TextView prompt;
  @BindView(R.id.btn_none)
  TextView noneBtn;

  /**
   * Ids of selected items, taken from the arguments and changed in place. The Integer casts below
   * make remove work by value.
   */
  List<Integer> userItems;
  /**
   * Names of the selected items. The single entry "None" stands for the None button.
   */
  ArrayList<String> selectedItemNames = new ArrayList<>();
  private OnboardingViewInfo info;
  private List<PreferenceItem> onboardingPreferences;
  /**
   * Index 0 is the diets step and index 1 the allergies step.
   */
  private boolean[] completedSteps;
  BindAdapter preferenceAdapter;

  @Inject
  InnitPreferences prefs;
  @Inject
  InnitApi innitApi;
  @Inject
  Logger logger;

  /**
   * Keyed by preference type. Each value is this fragment's selectedItemNames list.
   */
  HashMap<Integer, ArrayList<String>> selectedOnboardingPreferences;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Injection must come before the adapter is built, since the adapter receives prefs.
    AndroidInjection.inject(this);
    View v = inflater.inflate(R.layout.fragment_onboarding_preferences, null);
    ButterKnife.bind(this, v);
    // The arguments are read under the keys preferences, userItems, completedSteps and
    // selectedPreferences.
    info = (OnboardingViewInfo) getArguments().getSerializable("preferences");
    userItems = getArguments().getIntegerArrayList("userItems");
    completedSteps = getArguments().getBooleanArray("completedSteps");
    selectedOnboardingPreferences = (HashMap) getArguments().getSerializable("selectedPreferences");
    // A null item list becomes empty, so the adapter always gets a list.
    onboardingPreferences = info.getPreferenceItems() == null ? new ArrayList<>() : info.getPreferenceItems();

    switch (info.getType()) {
      case 0:
        prompt.setText(getString(R.string.Do_you_follow_any_diets) + "?");
        type = 0;
        break;
      case 1:
        prompt.setText(R.string.Do_you_have_any_allergies);
        type = 1;
        break;
      default:
        prompt.setText("");
        break;
    }

    // The adapter is built only once per fragment instance; on later calls only its list and
    // listener are set again.
    if (preferenceAdapter == null) {
      if (info.getType() == 0) {
        // The screen width minus 60dp, halved, minus 8dp. Example: if dp() is 3 on a 1080px
        // screen, (1080 - 180) / 2 - 24 = 426px.
        int optionWidth = (getActivity().getWindowManager().getDefaultDisplay().getWidth() - (int) (dp() * 60)) / 2 - ((int) (dp() * 8));
        // Height is the width capped at 250dp, so tiles stay square until that cap. At 426px wide
        // and a 750px cap, tiles are 426x426.
        int optionHeight = optionWidth > DisplayUtil.dp(250.0F) ? dp(250.0F) : optionWidth;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(optionWidth, optionHeight);
        layoutParams.setMargins(dp(4), dp(4), dp(4), dp(4));

        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        list.addItemDecoration(new SpacesItemDecoration(2, (int) (dp() * 20), true));
        preferenceAdapter = new BindAdapter(prefs, layoutParams, new Boolean(false)) {
          @Override
          public ArrayList<Binder> map(ArrayList<Binder> map) {
            // Maps PreferenceItem rows to IconViewHolder with the grid tile layout.
            map.add(new Binder(PreferenceItem.class, OnboardingPrefsAdapter.IconViewHolder.class, R.layout.onboarding_preference_item));
            return map;
          }
        };
      } else {
        // List rows fill their parent width and height, with the same 4dp margins as the grid
        // tiles.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(dp(4), dp(4), dp(4), dp(4));
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setPadding(0, 0, 0, dp(8));
        preferenceAdapter = new BindAdapter(prefs, layoutParams, getActivity(), new Boolean(true)) {
          @Override
          public ArrayList<Binder> map(ArrayList<Binder> map) {
            // Same holder as the grid, but with the list row layout.
            map.add(new Binder(PreferenceItem.class, OnboardingPrefsAdapter.IconViewHolder.class, R.layout.onboarding_preference_list_item));

            return map;
          }
        };
      }
    }

    preferenceAdapter.setList(onboardingPreferences);
    // The listener is set on every view creation, so it always points at this instance.
    preferenceAdapter.setListener((item, position) -> onPreferenceItemClicked(item, position));

    list.setAdapter(preferenceAdapter);

    return v;
  }

  @Override
  protected String getScreenName() {
    return "";
  }

  @OnClick(R.id.btn_none)
  public void clearSelections() {
    // Marks the step done and replaces the names with "None" before the guard, so these happen
    // even when the guard blocks the rest.
    updateCompletedStep(true);
    selectedItemNames.clear();
    selectedItemNames.add("None");
    if (!restrictDoubleTap()) {
      noneBtn.setBackgroundResource(R.drawable.green_frame);
      // Deselects every item and removes its id from userItems, then redraws the list.
      for (Object obj : preferenceAdapter.getList()) {
        PreferenceItem preferenceItem = (PreferenceItem) obj;
        if (userItems.contains(preferenceItem.id)) {
          // Casting to Integer calls remove(Object), which removes by value. remove(int) would
          // treat the id as an index.
          userItems.remove((Integer) preferenceItem.id);
        }
        preferenceItem.setSelected(false);
      }
      preferenceAdapter.notifyDataSetChanged();
    }
  }

  private void onPreferenceItemClicked(Object val, int position) {
    PreferenceItem item = (PreferenceItem) val;
    // isSelected() is read as the state after the tap, so a selected item is being added.
    if (item.isSelected()) {
      // The id check stops duplicates. A new pick also resets the None button and removes the
      // "None" name.
      if (!userItems.contains(item.id)) {
        userItems.add(item.id);
        selectedItemNames.add(item.name);
        noneBtn.setBackgroundResource(R.drawable.white_round_rectangle);
        selectedItemNames.remove("None");
      }
    } else {
      // Removes the first matching name; items with equal names share one entry.
      if (selectedItemNames.contains(item.name)) {
        selectedItemNames.remove(item.name);
      }

      if (userItems.contains(item.id)) {
        userItems.remove((Integer) item.id);
      }
    }
    // Completion is recomputed from the adapter's items, not from userItems.
    updateCompletedStep(atLeastOneSelected(preferenceAdapter));
  }

  /**
   * Returns true at the first selected PreferenceItem. Other objects are skipped, and an empty
   * list gives false.
   */
  private boolean atLeastOneSelected(BindAdapter preferenceAdapter) {
    boolean oneSelected = false;

    for (Object obj : preferenceAdapter.getList()) {
      if (obj instanceof PreferenceItem) {
        if (((PreferenceItem) obj).isSelected()) {
          // At least one selected
          oneSelected = true;
          break;
        }
      }

    }

    return oneSelected;
  }

  private void updateCompletedStep(boolean completed) {
    // Stores the same list object each time, so the map always reflects later edits to
    // selectedItemNames.
    selectedOnboardingPreferences.put(info.getType(), selectedItemNames);
    // Only types 0 and 1 set a flag; any other type updates the map only.
    switch (info.getType()) {
      case 0:
        completedSteps[0] = completed;
        break;
      case 1:
        completedSteps[1] = completed;
        break;
    }
  }

  /**
   * Returns 0, 1 or -1, as set in onCreateView.
   */
  public int getType() {
    return type;
  }
}
