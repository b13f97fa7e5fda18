/*
 * Shows a location picker dialog with a read-only city label, a text field for a place detail of
 * up to 12 characters, and a three-column grid of suggested names that fill the text field when
 * tapped. On phones, loading waits until the soft keyboard is seen to open; on tablets it starts
 * at once. Loading shows a loading dialog, asks the device for one network location fix and posts
 * an HTTP request. Both results go through one LocationResolver callback, which fills the city
 * label and the grid. Confirming joins the label and the text and hands the result to the public
 * listener.
 */
package com.ralrelio.xiaodupi.controller.main.photo.location;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.photo.PhotoGuideLocation;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.BaseDialogFragment;
import unnamed.DeviceLocationCityCallback;
import unnamed.PhotoGuideLocationDataCallback;
import unnamed.PhotoGuideLocationErrorCallback;
import unnamed.SingleLocationUpdateListener;
import unnamed.DeviceUtils;
import unnamed.RequestManager;
import unnamed.LoadingDialog;
import unnamed.LocationResolver;
import unnamed.LocationHelper;
import unnamed.AppLogger;
import unnamed.SpaceItemDecoration;

public class LocationDialog extends BaseDialogFragment implements TextWatcher, ViewTreeObserver.OnGlobalLayoutListener,
        LocationListAdapter.LocationClickListener {
    private LocationListAdapter adapter;
    /**
     * Receives the confirmed string. clickLocationSure calls it without a null check, so it must
     * be set before the user can tap confirm.
     */
    public LocationSelectListener listener;
    /**
     * The activity's decor view, watched for keyboard changes. It is set only on non-tablet
     * devices, so it stays null on tablets, which is why onDismiss checks it.
     */
    private View decorView;

    @BindView(R.id.location_rl)
    RelativeLayout locationRL;
    @BindView(R.id.location_back_btn)
    ScaleButton locationBackBtn;
    @BindView(R.id.location_sure_btn)
    ScaleButton locationSureBtn;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_location)
    EmoticonsEditText etLocation;
    @BindView(R.id.rv_location_list)
    RecyclerView rvLocationList;

    public interface LocationSelectListener {
        void onLocationConfirmed(String str);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_location;
    }

    @Override
    protected final boolean isBlurEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        this.etLocation.requestFocus();
        getDialog().getWindow().setSoftInputMode(16);
        // On phones, loading is triggered from onGlobalLayout once the keyboard shows; tablets
        // load immediately.
        if (!DeviceUtils.isTablet(getActivity())) {
            this.decorView = getActivity().getWindow().getDecorView();
            this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else {
            loadLocations();
        }
        // Stays disabled until onCityResolved supplies a city, since clickLocationSure does
        // nothing while the label is empty.
        this.locationSureBtn.setEnabled(false);
        this.etLocation.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        this.etLocation.addTextChangedListener(this);
        this.rvLocationList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.adapter = new LocationListAdapter(this);
        this.rvLocationList.setAdapter(this.adapter);
        this.rvLocationList.addItemDecoration(new SpaceItemDecoration());
        // Six empty placeholders give the three-column grid two blank rows while the real list
        // loads. onLocationListLoaded later replaces this list as a whole.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            data.add("");
        }
        this.adapter.items = data;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        this.decorView.getWindowVisibleDisplayFrame(rect);
        // the soft keyboard counts as open once the visible frame drops below 80% of the window
        boolean openKeyboard;
        // Example: a decor view 2000 pixels high with a visible frame of 1500 gives 0.75, so the
        // keyboard is taken as open.
        if (((double) (rect.bottom - rect.top)) / ((double) this.decorView.getHeight()) < 0.8d) {
            openKeyboard = true;
        } else {
            openKeyboard = false;
        }
        if (openKeyboard) {
            // Removing the listener first makes loading run only once; later layouts, such as the
            // keyboard closing, no longer trigger it.
            this.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            loadLocations();
        }
    }

    private void loadLocations() {
        // Runs on the main thread 300 ms later, when the dialog may already be detached, hence the
        // isAdded check.
        this.etLocation.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!LocationDialog.this.isAdded()) {
                    return;
                }
                final LoadingDialog loadingDialog = LoadingDialog.showLoading(LocationDialog.this.getActivity(), "", "加载中...", true);
                LocationResolver resolver = new LocationResolver(LocationDialog.this.getContext());
                // A resolved city enables confirm and fills the label. A loaded list replaces the
                // grid items and dismisses the loading dialog, and a failure also dismisses it.
                LocationResolver.LocationCallback callback = new LocationResolver.LocationCallback() {
                    @Override
                    public final void onCityResolved(String location) {
                        LocationDialog.this.locationSureBtn.setEnabled(true);
                        LocationDialog.this.tvLocation.setText(location);
                    }

                    @Override
                    public final void onLocationListLoaded(List<String> cities) {
                        loadingDialog.dismiss();
                        LocationDialog.this.adapter.items = cities;
                        LocationDialog.this.adapter.notifyDataSetChanged();
                    }

                    @Override
                    public final void onFailure() {
                        loadingDialog.dismiss();
                    }
                };
                // The same PhotoGuideLocation instance goes to both the device-location callback
                // and the HTTP data callback, so they share it.
                PhotoGuideLocation location = new PhotoGuideLocation();
                LocationHelper service = LocationHelper.SingletonHolder.getInstance();
                Context context = resolver.contextRef.get();
                DeviceLocationCityCallback providerCallback = new DeviceLocationCityCallback(resolver, location, callback);
                LocationHelper.LocationRequest request = service.new LocationRequest();
                request.callback = providerCallback;
                // The LocationManager is looked up from the application context only while the
                // singleton has none, then kept on it for later requests.
                if (service.locationManager == null) {
                    service.locationManager = (LocationManager) context.getApplicationContext().getSystemService("location");
                }
                List providers = service.locationManager.getProviders(true);
                AppLogger.debug("support location provider : " + providers.toString());
                // a single network fix is only requested when that provider is available
                if (providers.contains("network")) {
                    request.provider = "network";
                    // A null Looper makes the single update arrive on the calling thread's looper,
                    // here the main thread.
                    service.locationManager.requestSingleUpdate(request.provider, new SingleLocationUpdateListener(service, request), null);
                }
                // The HTTP request is sent whether or not a network fix was requested, with an
                // empty parameter map.
                new RequestManager(resolver.contextRef.get())
                        .postHTTPData("xdp/getPhotoGuideLocation", new HashMap(), JSONObject.class, Boolean.valueOf(false),
                        Boolean.valueOf(false), new PhotoGuideLocationDataCallback(resolver, location, callback),
                        new PhotoGuideLocationErrorCallback(resolver, callback));
            }
        }, 300);
    }

    @OnClick({R.id.location_sure_btn})
    void clickLocationSure() {
        // With the label "Hangzhou" and the text "West Lake", the listener gets "Hangzhou·West
        // Lake"; with empty text it gets "Hangzhou" alone. The dialog is not dismissed here.
        if (!TextUtils.isEmpty(this.tvLocation.getText().toString())) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.tvLocation.getText().toString().trim());
            if (!TextUtils.isEmpty(this.etLocation.getText().toString())) {
                sb.append("·");
                sb.append(this.etLocation.getText().toString().trim());
            }
            this.listener.onLocationConfirmed(sb.toString());
        }
    }

    @OnClick({R.id.location_back_btn})
    void clickLocationBack() {
        dismiss();
    }

    @OnClick({R.id.location_rl})
    void clickRoot() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Covers phones where the keyboard never opened and the layout listener is still attached;
        // tablets have no decor view.
        if (this.decorView != null) {
            this.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        this.etLocation.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Keeps the cursor at the end: after a tapped label "Beijing" is set, the cursor goes to
        // 7. Setting the selection changes no text, so the watcher is not re-entered.
        this.etLocation.setSelection(editable.toString().length());
    }

    @Override
    public final void onLocationClick(String city) {
        // Replaces any typed text with the tapped label. The 12-character length filter also
        // applies to setText, so longer labels are cut.
        this.etLocation.setText(city);
    }
}
