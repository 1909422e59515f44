/*
 * Lets the user enter a new delivery address or edit one passed in through the intent, then posts
 * it to the address-edit endpoint. The text watchers, the two radio buttons and the location
 * broadcast receiver all lead into changeSubmitBtnState, which enables submit only when name,
 * phone, picked location and detail address are filled. The location (district, lat, lng) is set
 * only from the stored address or from a POI_ACTION broadcast. submit validates again, builds the
 * request map and hands it to ShowDialogTask. On success, that task either returns the saved
 * address to the caller or only reports success, and then finishes the activity.
 */
package com.player.supertoys.project.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.order.SubmitOrderActivity;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.address.AddressDetailResultEntity;
import com.player.supertoys.project.model.address.AddressListEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.RegexUtils;
import com.player.supertoys.project.util.StringUtils;

import java.util.Map;

/**
 * 修改收货地址
 *
 */
public class AddressEditActivity extends BaseActivity{
    @InjectView(R.id.toy_ui_address_add_name)
    public EditText nameText;

    @InjectView(R.id.toy_ui_address_add_tel)
    public EditText telText;

    @InjectView(R.id.toy_ui_address_add_city)
    public TextView cityText;

    @InjectView(R.id.toy_ui_address_add_area)
    public TextView areaText;

    @InjectView(R.id.toy_ui_address_add_district)
    public TextView districtText;

    @InjectView(R.id.toy_ui_address_add_address)
    public EditText addressText;

    @InjectView(R.id.toy_ui_address_add_submit)
    public Button submitBtn;

    @InjectView(R.id.toy_ui_address_add_b5)
    public RadioButton b5RadioButton;
    @InjectView(R.id.toy_ui_address_add_b6)
    public RadioButton b6RadioButton;

    /**
     * Once initView runs, index 0 holds the toy_address_city_b5 text and index 1 the
     * toy_address_city_b6 text; submit maps those two strings to areaType "1" and "2".
     */
    private String[] areaItems = {"",""};
    /**
     * The address being edited, taken from the INTENT_CONTENT extra. When it is null the address
     * is new: this picks the title, leaves the id out of the request and chooses the success
     * toast.
     */
    private AddressListEntity addressListEntity;
    /**
     * Replaced by the INTENT_TYPE extra in initData, so it may be null; only the value "1" makes
     * onOK return the saved address as the activity result.
     */
    private String fromType = "0";
    /**
     * Set by the radio listeners, the area popup and the stored address; if none of them sets it,
     * it stays empty and submit sends areaType "3".
     */
    public String area = "";

    /**
     * lat, lng and district come from the stored address or from a POI_ACTION broadcast; submit
     * and changeSubmitBtnState both require all three to be non-empty.
     */
    private String lat;
    private String lng;
    private String district;
    private PoiItem poiItem;
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Address returned by the server on success; it is filled in onBackground and read in onOK.
     */
    private AddressListEntity addressEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_address_add);
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws for a receiver that is not registered, so the call is wrapped
        // to let super.onDestroy still run.
        try{
            unregisterReceiver(receiveBroadCast);
        }catch(Exception e){
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void initView() {
        areaItems[0] = getString(R.string.toy_address_city_b5);
        areaItems[1] = getString(R.string.toy_address_city_b6);
        showTitleName();
        showBackLayout();
        // Starts disabled; only changeSubmitBtnState turns it back on.
        submitBtn.setEnabled(false);
        b5RadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking b5 sets the first area text and unchecking it sets the second. b6's
                // listener mirrors this, so both agree when one button is checked and the other
                // unchecked.
                if(isChecked){
                    area = areaItems[0];
                }else{
                    area = areaItems[1];
                }
                changeSubmitBtnState();
            }
        });
        b6RadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    area = areaItems[1];
                }else{
                    area = areaItems[0];
                }
                changeSubmitBtnState();
            }
        });

    }

    @Override
    public void initData() {
        // Registered before anything else, so a POI_ACTION broadcast can update the location from
        // here on.
        registerBroad();
        fromType = getIntent().getStringExtra(BaseConstant.INTENT_TYPE);
        addressListEntity = (AddressListEntity)getIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT);

        if(addressListEntity != null){
            setTitleText(getString(R.string.toy_address_title3));
        }else{
            setTitleText(getString(R.string.toy_address_title2));
        }
        // updateInfo fills the fields before the watchers below are added, so the prefilled text
        // does not itself re-evaluate the submit button.
        updateInfo();
        nameText.addTextChangedListener(addressTextWatcher);
        telText.addTextChangedListener(addressTextWatcher);
        addressText.addTextChangedListener(addressTextWatcher);
        // areaText is a TextView but still reports text changes, so picking an area in the popup
        // also re-evaluates the submit button.
        areaText.addTextChangedListener(addressTextWatcher);

    }

    @OnClick(R.id.toy_ui_address_add_area)
    public void chooseArea(){
        PopupwindowTool popupwindowTool = new PopupwindowTool(this);
        popupwindowTool.showListWindow(this, titleText, "", areaItems);
        popupwindowTool.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes areaItems directly; the choice updates the area text and the
                // area field but leaves the radio buttons as they are.
                areaText.setText(areaItems[position]);
                area = areaItems[position];
            }
        });
    }

    @OnClick(R.id.toy_ui_address_add_district)
    public void chooseDistrict(){
        // No result is read back here; district, lat and lng change only when ReceiveBroadCast
        // gets a POI_ACTION broadcast.
        Intent intent = new Intent(this, MapLocationActivity.class);
        startActivity(intent);
    }

    private void updateInfo(){
        // Any exception while copying the stored address is printed and swallowed, leaving the
        // later fields unfilled.
        try{
            if(addressListEntity != null){
                nameText.setText(addressListEntity.getUsername());
                telText.setText(addressListEntity.getTel());
                cityText.setText(addressListEntity.getCity());
                // The stored area value is turned into a string, converted to display text, and
                // that text becomes area, so submit maps it back to an areaType by comparing
                // strings.
                areaText.setText(PublicTools.getAreaStr(this, "" + addressListEntity.getArea()));
                area = areaText.getText().toString();
                addressText.setText(addressListEntity.getAddress());
                district = addressListEntity.getDistrict();
                lat = addressListEntity.getLat();
                lng = addressListEntity.getLng();
                districtText.setText(addressListEntity.getDistrict());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.toy_ui_address_add_submit)
    public void submit(){
        PublicTools.closeKeyBoard(this);
        String name = nameText.getText().toString();
        String tel = telText.getText().toString();
        String city = cityText.getText().toString();
        String address = addressText.getText().toString();
        // Checks run in the order name, phone, location, detail address, and only the first
        // failure is shown as a toast. The phone goes through RegexUtils.checkMobile here, while
        // changeSubmitBtnState only requires it to be non-empty.
        if(StringUtils.isEmpty(name)){
            PublicTools.addToast(this, getString(R.string.toy_tip_name));
        }else if(!RegexUtils.checkMobile(tel)){
            PublicTools.addToast(this, getString(R.string.toy_tip_tel));
        }else if(StringUtils.isEmpty(district) || StringUtils.isEmpty(lat) || StringUtils.isEmpty(lng)){
            PublicTools.addToast(this, getString(R.string.toy_tip_area));
        }else if(StringUtils.isEmpty(address)){
            PublicTools.addToast(this, getString(R.string.toy_tip_address));
        }else{
            String httpUrl = BaseConstant.ADDRESSEDIT;
            Map<String,Object> argMap = EncryTools.getEncryMap(this);
            argMap.put("name",name);
            argMap.put("tel",tel);
            argMap.put("city",city);
            // Example: area equal to the b6 text sends "2", the b5 text sends "1", and the empty
            // default or any other text sends "3".
            if(area.equals(getString(R.string.toy_address_city_b6))){
                argMap.put("areaType","2");
            }else if(area.equals(getString(R.string.toy_address_city_b5))){
                argMap.put("areaType","1");
            }else{
                argMap.put("areaType","3");
            }

            argMap.put("detailAddress",address);

            if(addressListEntity != null){
                argMap.put("id",""+addressListEntity.getId());
            }
            argMap.put("district",district);
            argMap.put("lat",""+lat);
            argMap.put("lng",""+lng);

            ShowDialogTask task;
            task = new ShowDialogTask(this, taskTag, titleText, "",
                    true, httpUrl, argMap,1);

            task.setOnBackgroundListener(new ShowDialogTask.OnBackgroundListener() {
                @Override
                public BaseConstant.TaskResult onBackground(ShowDialogTask task) {
                    // An unreadable response gives CANCELLED. A code accepted by
                    // PublicTools.judgeResult gives OK and keeps the returned address. Any other
                    // code gives ERROR, with the server message and a login-validity check on the
                    // code.
                    BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
                    JacksonUtil json = JacksonUtil.getInstance();
                    AddressDetailResultEntity res = json.readValue(task.getResultsString(), AddressDetailResultEntity.class);
                    if(res != null) {
                        task.setErrorMsg(""+res.getMsg());
                        if (PublicTools.judgeResult(AddressEditActivity.this, res.getCode())) {
                            result = BaseConstant.TaskResult.OK;
                            addressEntity = res.getData().getAddress();
                        }else {
                            result = BaseConstant.TaskResult.ERROR;
                            task.setErrorMsg(res.getMsg());
                            task.judgeLoginInvalid(""+res.getCode());
                        }
                    }else{
                        result = BaseConstant.TaskResult.CANCELLED;
                    }
                    return result;
                }
            });
            task.setOnOKListener(new ShowDialogTask.OnOKListener() {
                @Override
                public void onOK(ShowDialogTask showDialogTask) {
                    // fromType "1" hands the saved address back to the caller through setResult.
                    // Every other case, including null, only shows a success toast: success1 for a
                    // new address and success2 for an edit. All paths then finish the activity.
                    if(fromType!=null && fromType.equals("1")){
                        Intent intent = new Intent(AddressEditActivity.this, SubmitOrderActivity.class);
                        intent.putExtra(BaseConstant.INTENT_CONTENT, addressEntity);
                        setResult(RESULT_OK,intent);
                        PublicTools.addToast(AddressEditActivity.this, getString(R.string.toy_tip_success1));
                    }else {
                        if (addressListEntity == null) {
                            PublicTools.addToast(AddressEditActivity.this, getString(R.string.toy_tip_success1));
                        } else {
                            PublicTools.addToast(AddressEditActivity.this, getString(R.string.toy_tip_success2));
                        }
                    }
                    finishSelf();
                }
            });
            task.setOnERRORListener(new ShowDialogTask.OnErrorListener() {
                @Override
                public void onError(ShowDialogTask task) {
                    // A failed request leaves submit disabled until the next text change, radio
                    // change or location broadcast runs changeSubmitBtnState.
                    submitBtn.setEnabled(false);

                }
            });
            task.execute();
        }
    }

    /**
     * Enables submit only when name, phone, district, lat, lng and detail address are all
     * non-empty; city and area are not considered.
     */
    private void changeSubmitBtnState(){
        boolean isGrey = false;
        String name = nameText.getText().toString();
        String tel = telText.getText().toString();
        String city = cityText.getText().toString();
        String address = addressText.getText().toString();

        if(StringUtils.isEmpty(name)){
            isGrey = true;
        }
        if(tel.isEmpty()){
            isGrey = true;
        }
        if( StringUtils.isEmpty(district) || StringUtils.isEmpty(lat) || StringUtils.isEmpty(lng)){
            isGrey = true;
        }
        if(StringUtils.isEmpty(address)){
            isGrey = true;
        }

        if(isGrey){
            submitBtn.setEnabled(false);
        }else{
            submitBtn.setEnabled(true);
        }
    }

    private void registerBroad(){
        // The null check keeps repeated calls from registering a second receiver.
        if(receiveBroadCast == null){
            receiveBroadCast = new ReceiveBroadCast();
            IntentFilter filter = new IntentFilter();
            filter.addAction("POI_ACTION");
            registerReceiver(receiveBroadCast, filter);
        }
    }

    /**
     * Takes the picked point from a POI_ACTION broadcast. The PoiItem title becomes district and
     * its display text, latitude and longitude are turned into strings, and then the submit button
     * is re-evaluated.
     */
    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action or a missing extra throws before district, lat or lng are touched, and
            // the exception is only printed.
            try{
                String action = intent.getAction();
                LogUtil.e("action= "+action);
                if(action.equals("POI_ACTION")){
                    poiItem = (PoiItem)intent.getParcelableExtra(BaseConstant.INTENT_CONTENT);
                    districtText.setText(poiItem.getTitle());

                    district = poiItem.getTitle();
                    lat = ""+poiItem.getLatLonPoint().getLatitude();
                    lng = ""+poiItem.getLatLonPoint().getLongitude();

                    changeSubmitBtnState();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by the name, phone, detail address and area text views; only afterTextChanged acts.
     */
    private TextWatcher addressTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            changeSubmitBtnState();
        }
    };

}
