/*
 * Lets the user set where their farming industry is located, either from a GPS fix or by picking a
 * province, city and region by hand, and then submits that choice to the server. Location
 * permission goes through the dispatcher from initListener. Once permission is granted, initLocate
 * starts locating and keeps a usable fix in bdLocation. Tapping the location row opens a
 * three-level selector whose levels are loaded over the network and filtered by parent id, and a
 * manual pick clears bdLocation. The title bar's confirm button submits whichever source is set,
 * and in this code only a successful submit closes the page.
 */
package com.ralnora.farmcourses.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.entity.entity.UserIndustryRequestModel;
import com.ralnora.farmcourses.ngonline.model.NGCityResponseBo;
import com.ralnora.farmcourses.ngonline.model.NGProvinceResponseBo;
import com.ralnora.farmcourses.ngonline.model.NGRegionResponseBo;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.util.tool.LocationTool;
import com.ralnora.farmcourses.widget.TitleBar;
import com.normetix.common.view.jdselector.DataProvider;
import com.normetix.common.view.jdselector.ISelectAble;
import com.normetix.common.view.jdselector.SelectedListener;
import com.normetix.common.view.jdselector.Selector;
import com.normetix.common.view.jdselector.SelectorDialog;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SetFarmerLocationActivity extends BaseActivity {
    private TitleBar modifyInfoTitleBar;
    private TextView locationInfoTxt;
    /**
     * Filled only by the selector's listener; a non-empty regionName is what lets the confirm
     * button submit the manual pick.
     */
    private String provinceName;
    private String cityName;
    private String regionName;
    /**
     * Last usable GPS fix. It stays null until one arrives and is reset to null when a region is
     * picked by hand, so the confirm button then falls back to the picked names.
     */
    private BDLocation bdLocation;
    /**
     * Recreated on each submit and dismissed in both the success and the failure callback.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_set_farmer_location);
        locationInfoTxt = (TextView) findViewById(R.id.txt_location);
        modifyInfoTitleBar = (TitleBar) findViewById(R.id.title_modify_info);
        modifyInfoTitleBar.setTitle("设定产业所在地");
        modifyInfoTitleBar.setRightButtonVisibility(View.VISIBLE);
        modifyInfoTitleBar.setRightButtonTitle("确定");
        // With the left button hidden and onBackPressed overridden, a successful submit is the
        // only path in this code that closes the page.
        modifyInfoTitleBar.setLeftButtonVisibility(View.GONE);
        modifyInfoTitleBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A GPS fix is submitted unless a region has been picked by hand after it arrived.
                if (bdLocation != null) {
                    updateIndustryInfo(bdLocation.getProvince(), bdLocation.getCity(), bdLocation.getDistrict());
                } else if (!TextUtils.isEmpty(regionName)) {
                    updateIndustryInfo(provinceName, cityName, regionName);
                } else {
                    ToastUtil.show(context, "请选择产业所在地");
                }
            }
        });
        // The row is routed to the activity's own onClick, which opens the region picker.
        findViewById(R.id.llayout_location).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        ToastUtil.show(context, "请选择产业所在地");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher choose between starting location, the
        // never-ask toast and the denied toast.
        SetFarmerLocationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void initListener() {
        // Location starts only through this check, so initLocate runs once the permission is
        // already held or after the user grants it.
        SetFarmerLocationActivityPermissionsDispatcher.initLocateWithCheck(this);
    }

    /**
     * Runs only with location permission. A null fix, a fix with the LocType noted below, or a fix
     * with no city is shown as a failure and leaves bdLocation unchanged. Any other fix is kept,
     * and its city is shown with a GPS marker.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void initLocate() {
        LocationTool.getDefault().startLocate(new BDLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation bdLocation1) {
                // LocType 167表示服务端定位失败
                if (bdLocation1 == null
                        || bdLocation1.getLocType() == 167
                        || TextUtils.isEmpty(bdLocation1.getCity())) {
                    locationInfoTxt.setText("定位失败，请手动选择");
                    locationInfoTxt.setTextColor(getResources().getColor(R.color.orange_red));
                } else {
                    bdLocation = bdLocation1;
                    locationInfoTxt.setText(bdLocation1.getCity() + "（GPS）");
                    locationInfoTxt.setTextColor(getResources().getColor(R.color.tips_black));
                }
            }
        });
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleForGPS(PermissionRequest request) {
        showRationaleDialog("获取GPS定位的权限", request);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onGPSDenied() {
        Toast.makeText(this, "未获取使用定位权限，无法定位", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showNeverAskForGPS() {
        Toast.makeText(this, "未获取使用定位权限，无法定位", Toast.LENGTH_SHORT).show();
    }

    /**
     * Not cancelable, so the user must answer. Allow calls proceed, which asks the system for the
     * permissions; Deny calls cancel, which reports the denial.
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    @Override
    protected void initUI() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llayout_location:
                onIndustryResgionPicker();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the user id from the application together with the three names. A response code of 1
     * counts as success. Any other code, or a transport failure, shows the server or error message
     * and leaves the page open for another try.
     */
    private void updateIndustryInfo(String province, String city, String region) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("提交中……");
        progressDialog.show();
        UserIndustryRequestModel requestModel = new UserIndustryRequestModel();
        requestModel.setUserId(MyApplication.getInstance().getNGUserId());
        requestModel.setIndustryProvince(province);
        requestModel.setIndustryCity(city);
        requestModel.setIndustryRegion(region);
        mDataInterface.updateIndustryLocationInfo(context, requestModel, new HttpResponse2(BaseResponBo.class) {
            @Override
            public void onSuccess(Object bean) {
                progressDialog.dismiss();
                BaseResponBo data = (BaseResponBo) bean;
                if (data.getCode() == 1) {
                    ToastUtil.show(context, "提交成功");
                    // 提交成功，延时两秒后返回结果并关闭页面
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            // The intent carries no extras, so the caller learns only RESULT_OK.
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }, 2000L);
                } else {
                    ToastUtil.show(context, "提交失败: " + data.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                progressDialog.dismiss();
                ToastUtil.show(context, "提交失败: " + errorMsg);
            }
        });
    }

    private void onIndustryResgionPicker() {
        // Declared final so the selection listener can dismiss the dialog once the last level is
        // chosen.
        final SelectorDialog dialog = new SelectorDialog(this);
        // Depth 3 gives the province, city and region levels that provideData loads for
        // currentDeep 0, 1 and 2.
        Selector selector = new Selector(this, 3, "产业所在地");
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, int preId, DataReceiver receiver) {
                switch (currentDeep) {
                    case 0:
                        getProvinceData(receiver);
                        break;
                    case 1:
                        getCityData(preId, receiver);
                        break;
                    case 2:
                        getRegionData(preId, receiver);
                        break;
                }
            }
        });
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> arrayList) {
                // Reads positions 0 to 2, matching the three levels set on the selector above.
                provinceName = arrayList.get(0).getName();
                cityName = arrayList.get(1).getName();
                regionName = arrayList.get(2).getName();
                // Clearing the GPS fix makes the confirm button submit these picked names instead.
                bdLocation = null;
                locationInfoTxt.setText(regionName);
                locationInfoTxt.setTextColor(getResources().getColor(R.color.tips_black));
                dialog.dismiss();
            }
        });
        dialog.init(this, selector);
        dialog.show();
    }

    /**
     * Loads all provinces. If the server code is not 1 or the request fails, only a log entry is
     * written and the receiver gets nothing.
     */
    private void getProvinceData(final DataProvider.DataReceiver receiver) {
        mDataInterface.getNGOnlineProvinceList(context, "", new HttpResponse2(NGProvinceResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                NGProvinceResponseBo provinceList = (NGProvinceResponseBo) bean;
                if (provinceList.getCode() == 1) {
                    receiver.send(getSelectableProvince(provinceList.getContent().getProvinceList()));
                } else {
                    Log.e(TAG, provinceList.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Log.e(TAG, errorMsg);
            }
        });
    }

    /**
     * Copies each province into an ISelectAble list and keeps the server's order.
     */
    private List<ISelectAble> getSelectableProvince(List<NGProvinceResponseBo.NGProvinceBo> provinceList) {
        List<ISelectAble> items = new ArrayList<>();
        for (NGProvinceResponseBo.NGProvinceBo province : provinceList) {
            items.add(province);
        }
        return items;
    }

    /**
     * The whole city list is fetched on each call and then narrowed locally to the given province.
     */
    private void getCityData(final int provinceId, final DataProvider.DataReceiver receiver) {
        mDataInterface.getNGOnlineCityList(context, "", new HttpResponse2(NGCityResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                NGCityResponseBo cityList = (NGCityResponseBo) bean;
                if (cityList.getCode() == 1) {
                    receiver.send(getSelectableCity(provinceId, cityList.getContent().getCityList()));
                } else {
                    Log.e(TAG, cityList.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Log.e(TAG, errorMsg);
            }
        });
    }

    /**
     * Keeps the cities whose province id equals provinceId. For example, with provinceId 5 only
     * cities reporting province 5 remain, and an id with no match gives an empty list.
     */
    private List<ISelectAble> getSelectableCity(int provinceId, List<NGCityResponseBo.NGCityBo> cityList) {
        List<ISelectAble> items = new ArrayList<>();
        for (NGCityResponseBo.NGCityBo city : cityList) {
            if (city.getProvinceId() == provinceId) {
                items.add(city);
            }
        }
        return items;
    }

    /**
     * Same pattern as getCityData one level down: all regions are fetched and then filtered by
     * cityId.
     */
    private void getRegionData(final int cityId, final DataProvider.DataReceiver receiver) {
        mDataInterface.getNGOnlineRegionList(context, "", new HttpResponse2(NGRegionResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                NGRegionResponseBo regionList = (NGRegionResponseBo) bean;
                if (regionList.getCode() == 1) {
                    receiver.send(getSelectableRegion(cityId, regionList.getContent().getRegionList()));
                } else {
                    Log.e(TAG, regionList.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Log.e(TAG, errorMsg);
            }
        });
    }

    /**
     * Keeps the regions whose city id equals cityId, in server order; an id with no match gives an
     * empty list.
     */
    private List<ISelectAble> getSelectableRegion(int cityId, List<NGRegionResponseBo.NGRegionBo> regionList) {
        List<ISelectAble> items = new ArrayList<>();
        for (NGRegionResponseBo.NGRegionBo regionBo : regionList) {
            if (regionBo.getCityId() == cityId) {
                items.add(regionBo);
            }
        }
        return items;
    }
}
