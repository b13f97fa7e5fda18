/*
 * Lets the user edit a shipping address: name, phone, a province/city/district picked from a
 * three-level tree, and a free-text street line. On create, a fixed five-row list is built from
 * views held in fields. 100 ms later the region tree is read from a serialized asset and the saved
 * address is fetched; its region codes are matched to indexes in the tree and the text fields are
 * filled. provinceIndex, cityIndex and areaIndex are the shared selection state. The picker
 * dialogs write them, updateAreaText renders them, and the confirm click turns them into the names
 * and codes posted to the server.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.profile;
import unnamed.ToastUtils;

import unnamed.BaseHttpClient;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.SettingsUserInfoItemView;
import com.ralrelio.xiaodupi.model.address.Address;
import com.ralrelio.xiaodupi.model.address.Area;

import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.AddressModel;
import unnamed.AddressUpdateEvent;
import unnamed.R;
import unnamed.BaseSettingsActivity;
import unnamed.RequestManager;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.LoadingDialog;
import unnamed.AppLogger;
import unnamed.ModelData;

public class AddressDetailActivity extends BaseSettingsActivity implements DialogInterface.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {
    private View areaView;
    private ScaleButton confirmButton;
    private View headerView;
    private SettingsUserInfoItemView addressInput;
    private SettingsUserInfoItemView nameInput;
    private SettingsUserInfoItemView phoneInput;
    private TextView areaText;
    /**
     * A list of provinces, whose children are cities, whose children are districts. It stays null
     * if the asset cannot be read, and the picker then does nothing.
     */
    private List<Area> areas = null;
    /**
     * Indexes into areas, into the chosen province's children and into the chosen city's children;
     * -1 means nothing is chosen. A lower index only has meaning while the ones above it are set.
     */
    private int provinceIndex = -1, cityIndex = -1, areaIndex = -1;
    /**
     * Which level the next picker dialog lists: 0 provinces, 1 cities, 2 districts. Any other
     * value lists nothing and ends the picking.
     */
    private int pickerLevel = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleImage.setImageDrawable(getResources().getDrawable(R.drawable.sz_shouhuodizhi_biaoti));

        View footerView = getLayoutInflater().inflate(R.layout.view_settings_confirm, null);
        listView.addFooterView(footerView);

        confirmButton = (ScaleButton)footerView.findViewById(R.id.login_btn);
        confirmButton.pressedScale = 1.05f;
        // Starts disabled; updateConfirmButton enables it once every field has text.
        confirmButton.setEnabled(false);

        AddressFormAdapter addressFormAdapter = new AddressFormAdapter();
        listView.setAdapter(addressFormAdapter);
        listView.setOnItemClickListener(this);

        headerView = getLayoutInflater().inflate(R.layout.list_item_settings_head, null);

        nameInput = new SettingsUserInfoItemView(getApplicationContext());
        // Each text input reports to afterTextChanged, which re-checks whether the form is
        // complete.
        nameInput.textInput.addTextChangedListener(this);
        nameInput.setTitleText("姓名");
        nameInput.setHintText("收货人姓名");
        nameInput.textInput.requestFocus();

        phoneInput = new SettingsUserInfoItemView(getApplicationContext());
        phoneInput.textInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.textInput.addTextChangedListener(this);
        phoneInput.setTitleText("联系方式");
        phoneInput.setHintText("手机号码");

        areaView = getLayoutInflater().inflate(R.layout.list_item_settings_area, null);
        areaText = (TextView)areaView.findViewById(R.id.area_input);
        // Clicks on the area row reach onClick(View), which starts the picker at the province
        // level.
        areaView.setOnClickListener(this);

        addressInput = new SettingsUserInfoItemView(getApplicationContext());
        addressInput.textInput.addTextChangedListener(this);
        addressInput.setTitleText("详细地址");
        addressInput.setHintText("详细地址");

        final LoadingDialog loadingDialog = LoadingDialog.showLoading(this, "", "正在加载...", true);

        // The Runnable is posted to a Handler on the main thread. Reading the asset and starting
        // the request therefore happen after onCreate returns, with the loading dialog already
        // showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The asset holds a Java-serialized object. Anything other than a List leaves
                    // areas null, and any read error is only logged.
                    ObjectInputStream objectInputStream = new ObjectInputStream(getAssets().open("addressData"));
                    Object object = objectInputStream.readObject();
                    if (object instanceof List)
                        areas = (List<Area>)object;
                } catch (Exception e) {
                    AppLogger.error(e.toString());
                }

                XDPModelMethod modelMethod = new XDPModelMethod("xdpLogin/getUserAddress", null, JSONObject.class, AddressModel.class);
                postHTTPModelData(modelMethod, false, false, new RequestManager.ModelCallback() {
                    @Override
                    public void onModelLoaded(ModelData model) {
                        loadingDialog.dismiss();
                        final Address address = ((AddressModel)model).address;
                        final String provinceCode = address.getProvinceCode();
                        final String cityCode = address.getCityCode();
                        final String areaCode = address.getAreaCode();
                        // The saved codes are matched level by level. For example, if the province
                        // code matches areas[3], that province's cities are searched for the city
                        // code. A match at index 7 sets cityIndex to 7, and then that city's
                        // districts are searched. An unmatched level keeps its index at -1.
                        for (int i = 0; i < areas.size(); i++) {
                            Area provinceArea = areas.get(i);
                            if (provinceArea.code.equals(provinceCode)) {
                                provinceIndex = i;
                                for (int j = 0; j < provinceArea.children.size(); j++) {
                                    Area cityArea = provinceArea.children.get(j);
                                    if (cityArea.code.equals(cityCode)) {
                                        cityIndex = j;
                                        for (int k = 0; k < cityArea.children.size(); k++) {
                                            Area districtArea = cityArea.children.get(k);
                                            if (districtArea.code.equals(areaCode)) {
                                                areaIndex = k;

                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        updateAreaText();
                        addressInput.textInput.setText(address.getAddress());
                        phoneInput.textInput.setText(address.getPhone());
                        nameInput.textInput.setText(address.getReceiver());
                        // Puts the cursor at the end of the prefilled name; for a four-character
                        // name it lands after the fourth character.
                        int listPosition = nameInput.textInput.length();
                        Selection.setSelection(nameInput.textInput.getText(), listPosition);
                        // Setting the three texts fires afterTextChanged, which may enable the
                        // button. Disabling it here keeps it off until the user edits a field or
                        // picks a region.
                        confirmButton.setEnabled(false);
                    }
                }, new RequestManager.ErrorCallback() {
                    @Override
                    public void onError(BaseHttpClient.RequestError error) {
                        // The dialog is dismissed on failure too, and the form then stays empty.
                        loadingDialog.dismiss();
                    }
                }, true);
            }
        }, 100L);
    }

    /**
     * Shows one single-choice dialog for the current pickerLevel, using the indexes above that
     * level to find the list. The current index at that level is preselected; -1 preselects
     * nothing.
     */
    private void showRegionPicker() {
        if (areas == null)
            return;
        int currentIndex = -1;
        String dialogTitle = "";
        List<String> regions_array = new ArrayList<String>();

        if (pickerLevel == 0) {
            for (Area area : areas)
                regions_array.add(area.name);
            currentIndex = provinceIndex;
            dialogTitle = "选择省份";
        } else if (pickerLevel == 1) {
            for (Area area : areas.get(provinceIndex).children)
                regions_array.add(area.name);
            currentIndex = cityIndex;
            dialogTitle = "选择城市";
        } else if (pickerLevel == 2) {
            for (Area area : areas.get(provinceIndex).children.get(cityIndex).children)
                regions_array.add(area.name);
            currentIndex = areaIndex;
            dialogTitle = "选择地区";
        }
        // No deeper level left: the selection is complete
        if (regions_array.size() == 0) {
            updateAreaText();
            updateConfirmButton();
            return;
        }
        // Holo light theme below Lollipop, material light alert dialog theme otherwise.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? AlertDialog.THEME_HOLO_LIGHT : android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle(dialogTitle);
        String[] regions = new String[regions_array.size()];
        regions_array.toArray(regions);
        // Picking an entry calls onClick(DialogInterface, int) on this activity, which moves the
        // chain forward.
        builder.setSingleChoiceItems((CharSequence[])regions, currentIndex, this);
        builder.show();
    }

    /**
     * Joins the chosen province, city and district names with no separator, stopping at the first
     * unset level. With nothing chosen the label is empty, which keeps the confirm button
     * disabled.
     */
    private void updateAreaText() {
        String areaStr = "";
        if (provinceIndex >= 0) {
            Area province = areas.get(provinceIndex);
            areaStr = areaStr + province.name;
            if (cityIndex >= 0) {
                Area city = province.children.get(cityIndex);
                areaStr = areaStr + city.name;
                if (areaIndex >= 0) {
                    Area district = city.children.get(areaIndex);
                    areaStr = areaStr + district.name;
                }
            }
        }
        this.areaText.setText(areaStr);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.login_btn) {
            // Region entries are added only down to the deepest chosen level. The district code
            // goes under the key "code", while the province and city codes use their own keys.
            HashMap postParams = new HashMap();
            Address address = new Address();
            address.setAddress(this.addressInput.textInput.getText().toString());
            address.setPhone(this.phoneInput.textInput.getText().toString());
            address.setReceiver(this.nameInput.textInput.getText().toString());
            postParams.put("address", address.getAddress());
            postParams.put("phone", address.getPhone());
            postParams.put("receiver", address.getReceiver());
            if (provinceIndex >= 0) {
                Area province = areas.get(provinceIndex);
                postParams.put("province", province.name);
                postParams.put("province_code", province.code);
                address.setProvinceCode(province.code);
                if (cityIndex >= 0) {
                    Area city = province.children.get(cityIndex);
                    postParams.put("city", city.name);
                    postParams.put("city_code", city.code);
                    address.setCityCode(city.code);
                    if (areaIndex >= 0) {
                        Area district = city.children.get(areaIndex);
                        postParams.put("area", district.name);
                        postParams.put("code", district.code);
                        address.setAreaCode(district.code);
                    }
                }
            }

            // On success the keyboard is hidden, a toast is shown, two EventBus events announce
            // the change, and the screen closes.
            postHTTPData("xdpLogin/updateUserAddress", postParams, null, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object data) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null &&
                            getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    ToastUtils.INSTANCE.show(getResources().getString(R.string.success_change_address));
                    EventBus.getDefault().post(new LevelEvent("FillAddress"));
                    EventBus.getDefault().post(new AddressUpdateEvent());
                    finish();
                }
            });
        } else if (v == this.areaView) {
            // Each tap on the area row restarts the chain at the province level; the earlier
            // indexes stay as preselections.
            pickerLevel = 0;
            showRegionPicker();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (pickerLevel == 0) {
            if (provinceIndex != which) {
                provinceIndex = which;
                cityIndex = -1;
                areaIndex = -1;
            }
        } else if (pickerLevel == 1) {
            if (cityIndex != which) {
                cityIndex = which;
                areaIndex = -1;
            }
        } else {
            areaIndex = which;
        }
        updateAreaText();
        updateConfirmButton();
        pickerLevel++;
        showRegionPicker();
        dialog.dismiss();
    }

    @Override
    protected final void onLeavePage() {
        super.onLeavePage();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the title image's window token, so the keyboard can be hidden without any focused
        // view.
        imm.hideSoftInputFromWindow(titleImage.getWindowToken(), 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Enabled only when name, phone, area label and street are all non-empty; the area label stays
     * empty until a province is chosen.
     */
    private void updateConfirmButton() {
        if (this.nameInput.textInput.getText().length() == 0 || this.phoneInput.textInput.getText().length() == 0 || this.areaText.getText().length() == 0 || this.addressInput.textInput.getText().length() == 0) {
            this.confirmButton.setEnabled(false);
        } else {
            this.confirmButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }


    @Override
    public void afterTextChanged(Editable editable) {
        updateConfirmButton();
    }

    /**
     * One section of five fixed rows: header, name, phone, area and street. Each index returns the
     * same view instance on every call, and convertView is returned only for an index outside 0 to
     * 4.
     */
    final class AddressFormAdapter extends BaseSettingsActivity.SettingsAdapter {
        private AddressFormAdapter() {
        }

        @Override
        protected final int getSectionCount() {
            return 1;
        }

        @Override
        protected final int getItemCountInSection(int section) {
            return 5;
        }

        @Override
        protected final View getItemView(int section, int index, View convertView) {
            View itemView = convertView;

            if (index == 0) {
                itemView = headerView;
            } else if (index == 1) {
                itemView = nameInput;
            } else if (index == 2) {
                itemView = phoneInput;
            } else if (index == 3) {
                itemView = areaView;
            } else if (index == 4) {
                itemView = addressInput;
            }
            return itemView;
        }
    }
}
