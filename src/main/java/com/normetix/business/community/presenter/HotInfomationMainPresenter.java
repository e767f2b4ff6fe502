package com.normetix.business.community.presenter;

import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.LocationModel;
import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.view.HotInfomationMainView;
import com.normetix.dbutil.LocationDBFactory;
import com.normetix.dbutil.model.CityModel;
import com.normetix.dbutil.model.CountyModel;
import com.normetix.dbutil.model.ProvinceModel;

/**
 * The hot information page's region: a located place (by names) becomes the user's region, its
 * codes taken from the local area tables.
 */
public class HotInfomationMainPresenter extends BasePresenter<CommunityInteractor, HotInfomationMainView> {
    public HotInfomationMainPresenter() {
    }

    /** Saves the place as the user's region; a place the area tables do not hold is left. */
    public void changeUserLocation(String provinceName, String cityName, String countyName) {
        ProvinceModel province = LocationDBFactory.getProvinceByName(provinceName);
        CityModel city = province == null ? null
                : LocationDBFactory.getCityByProvinceIdAndCityName(province.getProvinceId(), cityName);
        CountyModel county = city == null ? null
                : LocationDBFactory.getRegionByCityIdAndRegionName(city.getCityId(), countyName);
        if (county == null) {
            return;
        }
        ((NormetixApp) currentContext.getApplicationContext()).getNormetixBiz().setUserLocation(
                new LocationModel.AreaItem(province.getProvinceId(), province.getProvinceCode(), provinceName, ""),
                new LocationModel.AreaItem(city.getCityId(), city.getCityCode(), cityName, province.getProvinceCode()),
                new LocationModel.AreaItem(county.getRegionId(), county.getRegionCode(), countyName, city.getCityCode()));
        view.userLocationChanged(countyName);
    }
}
