/*
 * Carries a list of regions and converts it both ways. Received regions become CountyModel rows,
 * and stored CountyModel rows become LocationResp.Region view objects. Six fields travel each way:
 * the region's own id, name and code, plus the city, province and country ids it sits under, so
 * every row carries all its parent ids. Regions are the leaves of the province, city and region
 * tree, and each reports its name, id and code to a selector through ISelectAble.
 */
package com.ralnora.farmcourses.ngonline.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.entity.response.LocationResp;
import com.normetix.dbutil.model.CountyModel;
import com.normetix.common.view.jdselector.ISelectAble;

import java.util.ArrayList;
import java.util.List;

public class NGRegionResponseBo extends BaseResponBo {

    private NGRegionListBo content;

    public NGRegionListBo getContent() {
        return content;
    }
    /**
     * Throws NullPointerException when content or its region list is null. Otherwise it returns
     * one CountyModel per region in list order; for example, three regions give three rows.
     */
    public List<CountyModel> transform2RegionDbModel(){
        List<CountyModel> regions = new ArrayList<>(content.getRegionList().size());
        for (NGRegionBo ngRegionBo : content.getRegionList()){
            CountyModel regionDbModel = new CountyModel();
            regionDbModel.setCityId(ngRegionBo.getCityId());
            regionDbModel.setCountryId(ngRegionBo.getCountryId());
            regionDbModel.setProvinceId(ngRegionBo.getProvinceId());
            regionDbModel.setRegionCode(ngRegionBo.getRegionCode());
            regionDbModel.setRegionId(ngRegionBo.getRegionId());
            regionDbModel.setRegionName(ngRegionBo.getRegionName());
            regions.add(regionDbModel);
        }
        return regions;
    }

    /**
     * A static mapping from stored rows. The row list must be non-null, while null string fields
     * inside a row are simply copied over.
     */
    public static List<LocationResp.Region> transform2RegionViewModel(List<CountyModel> regionDbModels){
        List<LocationResp.Region> regions = new ArrayList<>(regionDbModels.size());
        for (CountyModel dbModel : regionDbModels){
            LocationResp.Region viewModel = new LocationResp.Region();
            viewModel.setRegionName(dbModel.getRegionName());
            viewModel.setRegionId(dbModel.getRegionId());
            viewModel.setRegionCode(dbModel.getRegionCode());
            viewModel.setCityId(dbModel.getCityId());
            viewModel.setCountryId(dbModel.getCountryId());
            viewModel.setProvinceId(dbModel.getProvinceId());
            regions.add(viewModel);
        }
        return regions;
    }

    public class NGRegionListBo {
        private List<NGRegionBo> regionList;

        public List<NGRegionBo> getRegionList() {
            return regionList;
        }
    }

    /**
     * Has no child list, unlike cities and provinces, so it ends the tree.
     */
    public class NGRegionBo implements ISelectAble {
        private int regionId;
        private int countryId;
        private int provinceId;
        private int cityId;
        private String regionName;
        private String regionCode;

        public int getRegionId() {
            return regionId;
        }

        public int getCountryId() {
            return countryId;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getRegionCode() {
            return regionCode;
        }

        @Override
        public String getName() {
            return regionName;
        }

        @Override
        public int getId() {
            return regionId;
        }

        @Override
        public Object getArg() {
            // As with city and province, the selector argument is the code rather than the object.
            return regionCode;
        }
    }

}
