/*
 * Holds a City content payload on top of BaseResponBo and converts between three city shapes. The
 * payload's cityList entries become CityModel rows, and CityModel rows become LocationResp.City
 * objects. Both conversions copy provinceId, countryId, cityCode, cityId and cityName one to one.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.entity.entity.City;
import com.ralnora.farmcourses.entity.entity.cityList;
import com.normetix.dbutil.model.CityModel;

import java.util.ArrayList;
import java.util.List;

public class GetCityResponseEntity extends BaseResponBo {
    private City content;

    public City getContent() {
        return content;
    }

    public void setContent(City content) {
        this.content = content;
    }

    public List<CityModel> transform2CityDbModel() {
        // content and its city list must be non-null, or this throws NullPointerException. The
        // result list is presized to the source count.
        List<CityModel> cities = new ArrayList<>(content.getCityList().size());
        // Order is kept: three entries in give three CityModel objects out, in the same positions.
        for (cityList cityBo : content.getCityList()) {
            CityModel cityDbModel = new CityModel();
            cityDbModel.setProvinceId(cityBo.getProvinceId());
            cityDbModel.setCountryId(cityBo.getCountryId());
            cityDbModel.setCityCode(cityBo.getCityCode());
            cityDbModel.setCityId(cityBo.getCityId());
            cityDbModel.setCityName(cityBo.getCityName());
            cities.add(cityDbModel);
        }

        return cities;
    }

    //  转换成UI界面所需的数据对象，对不是UI界面展示所需的数据对象，不给予转换
    public static List<LocationResp.City> transform2CityViewModel(List<CityModel> dbModels) {

        // Static, so no response instance is needed. A null dbModels throws, while an empty list
        // yields an empty list.
        List<LocationResp.City> viewModels = new ArrayList<>(dbModels.size());
        for (CityModel cityDbModel : dbModels) {
            LocationResp.City viewModel = new LocationResp.City();
            viewModel.setProvinceId(cityDbModel.getProvinceId());
            viewModel.setCountryId(cityDbModel.getCountryId());
            viewModel.setCityId(cityDbModel.getCityId());
            viewModel.setCityCode(cityDbModel.getCityCode());
            viewModel.setCityName(cityDbModel.getCityName());
            viewModels.add(viewModel);
        }

        return viewModels;
    }
}
