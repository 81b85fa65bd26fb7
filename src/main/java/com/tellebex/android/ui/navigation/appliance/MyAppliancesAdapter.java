/*
 * Adapter for the My Appliances list. Its items are Brand objects and, at position 0, a list of
 * the user's appliances. Each Brand is shown by VendorViewHolder with images and a connected
 * marker. The list item is shown by UserApplianceListViewHolder, which hosts a nested horizontal
 * RecyclerView whose own adapter draws each appliance with UserApplianceHolder. setList runs
 * updateVendorConnected, which marks a Brand connected when some user appliance has the same
 * vendor identifier; setAllDisconnected clears those marks, and both redraw the whole list.
 */
package com.tellebex.android.ui.navigation.appliance;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.AppConfig;
import com.tellebex.android.network.responsedata.Brand;
import com.tellebex.android.network.responsedata.DeviceList;
import com.tellebex.android.network.responsedata.UserAppliance;
import com.tellebex.android.ui.common.adapters.AdapterResponse;
import com.tellebex.android.ui.common.adapters.BaseAdapter;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.utils.BrandUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ObjectBox;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the BindAdapter for My Appliances screen.
 *
 * It renders two different view holders, one for each Vendor and another for the list of
 * UserAppliances.
 */
public class MyAppliancesAdapter extends BindAdapter {

  public MyAppliancesAdapter(InnitPreferences prefs) {
    super(prefs);
  }

  /**
   * Removes the first item only when it is a DeviceList. get(0) assumes the list has at least one
   * item, and no change notification is sent here.
   */
  public void hideDevices() {
    if (getList().get(0) instanceof DeviceList) {
      getList().remove(0);
    }
  }

  @Override
  public ArrayList<Binder> map(ArrayList<Binder> list) {
    // Each Binder maps an item class to its holder class and layout; Brand items use
    // VendorViewHolder with the vendor layout.
    list.add(new Binder(Brand.class, VendorViewHolder.class, R.layout.vendor_view));
    // new ArrayList<>().getClass() yields ArrayList.class because type arguments are erased at
    // runtime, so this binder is keyed on the raw ArrayList class.
    list.add(new Binder(new ArrayList<>().getClass(), UserApplianceListViewHolder.class, R.layout.device_list_view));

    return list;
  }

  /**
   * Clears the connected flag on every Brand item and leaves other items untouched, then redraws
   * every row.
   */
  public void setAllDisconnected() {
    for (int i = 0; i < getList().size(); i++) {
      Object object = getList().get(i);
      if (object instanceof Brand) {
        ((Brand) object).setConnected(false);
      }
    }
    notifyDataSetChanged();
  }

  @Override
  public <Q extends BaseAdapter> Q setList(List<?> list) {
    super.setList(list);
    // Connected flags are recomputed right after the new items are stored, so
    // updateVendorConnected reads the fresh list.
    updateVendorConnected();
    // Unchecked cast so callers can chain on whatever adapter subtype they expect.
    return (Q) this;
  }

  /**
   * Marks each Brand whose vendor identifier equals, ignoring case, that of any appliance in the
   * list at index 0. This method only sets flags to true and never resets them, so call
   * setAllDisconnected first to start over. Example: appliances "A" and "b" with brands "a", "B"
   * and "C" leave "a" and "B" connected and "C" unchanged. The work is appliances times items.
   */
  public void updateVendorConnected() {
    ArrayList<UserAppliance> items = null;
    // Only an ArrayList in the first position counts as the appliance list; otherwise no brand is
    // touched, but the adapter still redraws.
    if (getList().get(0) instanceof ArrayList) {
      items = (ArrayList<UserAppliance>) getList().get(0);
    }
    if (items != null) {
      for (int j = 0; j < items.size(); j++) {
        UserAppliance item = items.get(j);
        for (int i = 0; i < getList().size(); i++) {
          Object object = getList().get(i);
          if (object instanceof Brand) {
            if (((Brand) object).getApplianceVendorIdentifier().equalsIgnoreCase(item.appliance_vendor_identifier)) {
              ((Brand) object).setConnected(true);
            }
          }
        }
      }
    }

    notifyDataSetChanged();
  }

  /**
   *
   * View Holder class that shows each user appliance's data.
   */
  public static class UserApplianceHolder extends BindAdapter.BindViewHolder<UserAppliance> {

    @BindView(R.id.appliance_name)
    public TextView name;

    @BindView(R.id.appliance_code)
    public TextView code;

    @BindView(R.id.appliance_image)
    public ImageView image;

    @BindView(R.id.appliance_vendor_name)
    public TextView vendor;
    @BindView(R.id.wifi_enabled)
    public View wifiEnabled;

    /**
     * Keeps the whole row view so the click listener covers the entire item.
     */
    public View root;

    public UserApplianceHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      root = itemView;
    }

    /**
     * The view argument is unused; the click is forwarded with the item and its position through
     * BindViewHolder.onClick.
     */
    private void handleClick(UserAppliance item, int index, AdapterResponse listener, View view) {
      onClick(item, index, listener);
    }

    @Override
    public void bind(UserAppliance item, int index, AdapterResponse listener, ObjectBox box) {
      // This holder reads AppConfig straight from the ObjectBox, while the other two holders get
      // it through InnitPreferences.
      AppConfig config = box.get(AppConfig.class);
      name.setText(TextUtil.capitalized(item.getName()));
      // Model text is blank when the model is null or equals "unknown" in any letter case.
      code.setText(item.getModel() != null && !item.getModel().equalsIgnoreCase("unknown") ? item.getModel() : "");
      vendor.setText(BrandUtil.getInstance().getVendorNameFromVendorIdentifier(item.getApplianceVendorIdentifier()));
      root.setOnClickListener(view -> handleClick(item, index, listener, view));
      // The requested width is 80 times DisplayUtil.dp(), truncated to an int; a factor of 2.75
      // gives 220.
      Picasso.get().load(TextUtil.transformSizeImageUrl(item.getImage(), (int) (80 * DisplayUtil.dp()), config)).into(image);
      wifiEnabled.setVisibility(item.isWifiEnabled() ? View.VISIBLE : View.GONE);
      // The content description carries the is_default flag as the text "true" or "false".
      image.setContentDescription(item.is_default ? "true" : "false");
      // The green frame appears only when the appliance is both Wi-Fi enabled and default; if
      // either flag is false, the white rounded shape is used.
      if (item.isWifiEnabled() && item.isDefault()) {
        image.setBackgroundResource(R.drawable.green_frame);
      } else {
        image.setBackgroundResource(R.drawable.shape_rectangle_round_white_6);
      }
    }
  }

  /**
   *
   * View Holder class that shows the user's appliances in a horizontal row.
   */
  public static class UserApplianceListViewHolder extends BindAdapter.BindViewHolder<List<UserAppliance>> {
    public RecyclerView recyclerView;
    /**
     * Created on the first bind and then reused each time the holder is bound again.
     */
    public BindAdapter adapter;

    public UserApplianceListViewHolder(View itemView) {
      super(itemView);
      recyclerView = itemView.findViewById(R.id.device_list_recycler_view);
      // Horizontal layout, not reversed, so the appliances scroll sideways in one row.
      recyclerView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void bind(List<UserAppliance> item, int index, AdapterResponse listener, ObjectBox box) {
      AppConfig config = box.get(InnitPreferences.class).getAppConfig();
      // Building the nested adapter only once keeps one adapter per holder; later binds just swap
      // its list and listener.
      if (adapter == null) {
        // The nested adapter is built from AppConfig, and its single binder sends UserAppliance
        // items to UserApplianceHolder with the device item layout.
        adapter = new BindAdapter(config) {
          @Override
          public ArrayList<Binder> map(ArrayList<Binder> list) {
            list.add(new Binder(UserAppliance.class, UserApplianceHolder.class, R.layout.device_item_view));
            return list;
          }
        };
        recyclerView.setAdapter(adapter);
      }
      adapter.setList(item);
      // The outer listener is passed down so that taps on a single appliance reach the same
      // AdapterResponse.
      adapter.setListener(listener);
    }
  }

  /**
   *
   * View Holder class that shows each vendor's image, logo and connection state in an item view.
   */
  public static class VendorViewHolder extends BindAdapter.BindViewHolder<Brand> {

    public ImageView image;
    public View connected;

    public ImageView addOven;

    public ImageView logo;

    public View gradient;

    /**
     * Views are found by id without Butter Knife, so a missing id leaves its field null instead of
     * throwing.
     */
    public VendorViewHolder(View itemView) {
      super(itemView);
      image = itemView.findViewById(R.id.vendor_image);
      connected = itemView.findViewById(R.id.vendor_connected);
      addOven = itemView.findViewById(R.id.vendor_add_oven);
      logo = itemView.findViewById(R.id.vendor_logo);
      gradient = itemView.findViewById(R.id.vendor_right_gradient);
    }

    private void handleClick(Brand item, int index, AdapterResponse listener, View view) {
      onClick(item, index, listener);
    }

    @Override
    public void bind(Brand item, int index, AdapterResponse listener, ObjectBox box) {
      AppConfig config = box.get(InnitPreferences.class).getAppConfig();

      // Default sizes for narrow screens: image 343 dp, logo 200 dp, appliance icon 32 dp.
      int imageSize = DisplayUtil.dp(343);
      int logoSize = (int) (DisplayUtil.dp(200));
      int ovenSize = DisplayUtil.dp(32);
      // Screens at least 600 dp wide get a vertically centred logo with a 40 dp start margin,
      // sizes of 600, 500 and 64 dp, and the right-hand gradient. The params are changed in place
      // and there is no reverse branch; since the test depends only on screen width, every bind on
      // a given screen takes the same branch.
      if (DisplayUtil.getScreenWidth() >= DisplayUtil.dp(600)) {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) logo.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMarginStart(DisplayUtil.dp(40));

        imageSize = DisplayUtil.dp(600);
        logoSize = (int) (DisplayUtil.dp(500));
        ovenSize = DisplayUtil.dp(64);

        gradient.setVisibility(View.VISIBLE);
      }

      if (item.getImage() != null) {
        RequestCreator creator = Picasso.get().load(TextUtil.transformSizeImageUrl(item.getImage(), imageSize, config));
        // The OFFLINE policy reads only from the cache; onError then repeats the request with the
        // default policy, so a cache miss falls back to the network.
        creator.networkPolicy(NetworkPolicy.OFFLINE);
        creator.noFade();
        // An effectively final copy so the anonymous callback can use the size.
        int finalImageSize = imageSize;
        // Try the cached image first, fall back to loading it from the network
        creator.into(image, new Callback() {
          @Override
          public void onSuccess() {
          }

          @Override
          public void onError(Exception e) {
            Picasso.get().load(TextUtil.transformSizeImageUrl(item.getImage(), finalImageSize, config)).into(image);
          }
        });
      }
      if (item.getLogo_image() != null) {
        // The brand name becomes the main image's content description, and it is set only when a
        // logo exists.
        image.setContentDescription(item.getName());
        RequestCreator creator = Picasso.get().load(TextUtil.transformSizeImageUrl(item.getLogo_image(), logoSize, config));
        creator.networkPolicy(NetworkPolicy.OFFLINE);
        creator.noFade();
        int finalLogoSize = logoSize;
        creator.into(logo, new Callback() {
          @Override
          public void onSuccess() {
          }

          @Override
          public void onError(Exception e) {
            Picasso.get().load(TextUtil.transformSizeImageUrl(item.getLogo_image(),
                finalLogoSize, config)).into(logo);
          }
        });
      }
      if (item.getSupportedApplianceTypes() != null && item.getSupportedApplianceTypes().size() > 0) {
        // The icon comes from the first supported appliance type; a null or empty type list leaves
        // addOven showing whatever it had before.
        RequestCreator creator = Picasso.get().load(TextUtil.transformSizeImageUrl(item.getSupportedApplianceTypes().get(0).getIconImage(), ovenSize, config));
        creator.noFade();
        creator.into(addOven);
      }

      if (item.isConnected()) {
        connected.setVisibility(View.VISIBLE);
      } else {
        connected.setVisibility(View.GONE);
      }

      // Only the main image is clickable; a tap reports the brand and its position.
      image.setOnClickListener(view -> handleClick(item, index, listener, view));
    }
  }
}
