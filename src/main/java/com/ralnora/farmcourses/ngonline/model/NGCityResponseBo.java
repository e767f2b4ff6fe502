/*
 * Carries a city list and converts it in two steps. The instance method turns the received cities
 * into CityModel rows, and the static method turns stored CityModel rows into LocationResp.City
 * view objects. Both steps copy the same five fields (province id, country id, city id, code and
 * name), making one output per input in input order. Each city can also hold its regions, attached
 * through a setter, and reports its name, id and code to a selector through ISelectAble.
 */
package com.ralnora.farmcourses.ngonline.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.entity.response.LocationResp;
import com.normetix.dbutil.model.CityModel;
import com.normetix.common.view.jdselector.ISelectAble;

import java.util.ArrayList;
import java.util.List;

public class NGCityResponseBo extends BaseResponBo {

    private NGCityListBo content;

    public NGCityListBo getContent() {
        return content;
    }

    /**
     * Reads content.getCityList() directly, so a null content or a null city list throws
     * NullPointerException. An empty list gives an empty result.
     */
    public List<CityModel> transform2CityDbModel(){
        List<CityModel> cities = new ArrayList<>(content.getCityList().size());
        for (NGCityBo cityBo : content.getCityList()){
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

    /**
     * Static, so it maps stored rows without needing a response object. A null input list throws;
     * each row yields exactly one view object.
     */
    public static List<LocationResp.City> transform2CityViewModel(List<CityModel> dbModels){
        List<LocationResp.City> viewModels = new ArrayList<>(dbModels.size());
        for (CityModel cityDbModel : dbModels){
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

    /**
     * An inner rather than static class, so every instance is tied to an enclosing
     * NGCityResponseBo.
     */
    public class NGCityListBo {
        private List<NGCityBo> cityList;

        public List<NGCityBo> getCityList() {
            return cityList;
        }
    }

    public class NGCityBo implements ISelectAble {
        private int cityId;
        private int countryId;
        private int provinceId;
        private String cityName;
        private String cityCode;
        /**
         * Starts as an empty list so a city with no attached regions still returns a usable list.
         */
        private List<NGRegionResponseBo.NGRegionBo> regionBos = new ArrayList<>();

        public int getCityId() {
            return cityId;
        }

        public int getCountryId() {
            return countryId;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public List<NGRegionResponseBo.NGRegionBo> getRegionBos() {
            return regionBos;
        }

        public void setRegionBos(List<NGRegionResponseBo.NGRegionBo> regionBos) {
            this.regionBos = regionBos;
        }

        @Override
        public String getName() {
            return cityName;
        }

        @Override
        public int getId() {
            return cityId;
        }

        @Override
        public Object getArg() {
            // Returns the city code rather than the object, unlike the industry types, whose
            // argument is the object itself.
            return cityCode;
        }
    }

}
