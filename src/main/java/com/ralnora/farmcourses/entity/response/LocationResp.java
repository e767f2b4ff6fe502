/*
 * Holds a location service's answer: an int code, a message and a content bean whose regionList
 * lists regions with their name, id, code and city, country and province ids.
 * transform2RegionDbModel copies each Region into a new CountyModel and returns them as a new
 * list, leaving the response itself unchanged. The nested City type holds a city's ids, code and
 * name.
 */
package com.ralnora.farmcourses.entity.response;

import com.normetix.dbutil.model.CountyModel;

import java.util.ArrayList;
import java.util.List;

public class LocationResp {
    private int code;
    private ContentBean content;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** The regions as the location database stores them, field by field, in the same order. */
    public List<CountyModel> transform2RegionDbModel() {
        // Reads content and its regionList with no null check, so both must be set; an empty list
        // gives an empty result. The capacity is sized to the input.
        List<CountyModel> regions = new ArrayList<>(content.getRegionList().size());
        // Walks regions in list order, so the result keeps the same order and one model per
        // region, duplicates included.
        for (Region region : content.getRegionList()) {
            CountyModel model = new CountyModel();
            // Six fields are copied, which is every field Region declares, so nothing is dropped.
            model.setCityId(region.getCityId());
            model.setCountryId(region.getCountryId());
            model.setProvinceId(region.getProvinceId());
            model.setRegionCode(region.getRegionCode());
            model.setRegionId(region.getRegionId());
            model.setRegionName(region.getRegionName());
            regions.add(model);
        }
        return regions;
    }

    /**
     * A city's province, country and city ids with its code and name; Region carries the same
     * three ids alongside its own.
     */
    public static class City {
        private Integer provinceId;
        private Integer countryId;
        private Integer cityId;
        private String cityCode;
        private String cityName;

        public Integer getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Integer provinceId) {
            this.provinceId = provinceId;
        }

        public Integer getCountryId() {
            return countryId;
        }

        public void setCountryId(Integer countryId) {
            this.countryId = countryId;
        }

        public Integer getCityId() {
            return cityId;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }

    public static class ContentBean {
        /**
         * regionList is null until set; transform2RegionDbModel needs it non-null.
         */
        private List<Region> regionList;

        public List<Region> getRegionList() {
            return regionList;
        }

        public void setRegionList(List<Region> regionList) {
            this.regionList = regionList;
        }
    }

    /**
     * A region's name, id and code plus cityId, countryId and provinceId; the ids are boxed
     * Integers and may be null.
     */
    public static class Region {
        private String regionName;
        private Integer regionId;
        private String regionCode;
        private Integer cityId;
        private Integer countryId;
        private Integer provinceId;

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public Integer getRegionId() {
            return regionId;
        }

        public void setRegionId(Integer regionId) {
            this.regionId = regionId;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public Integer getCityId() {
            return cityId;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public Integer getCountryId() {
            return countryId;
        }

        public void setCountryId(Integer countryId) {
            this.countryId = countryId;
        }

        public Integer getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Integer provinceId) {
            this.provinceId = provinceId;
        }
    }
}
