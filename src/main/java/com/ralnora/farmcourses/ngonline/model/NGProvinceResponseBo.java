/*
 * Carries a province list and converts it the same two ways as the city and region responses.
 * Received provinces become ProvinceModel rows, and stored ProvinceModel rows become provinceList
 * view objects. Four fields are copied each way (country id, code, id and name), keeping input
 * order. A province holds its cities through a setter, and those cities hold their regions, so the
 * three response types together form a province, city and region tree for selection.
 */
package com.ralnora.farmcourses.ngonline.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.entity.entity.provinceList;
import com.normetix.dbutil.model.ProvinceModel;
import com.normetix.common.view.jdselector.ISelectAble;

import java.util.ArrayList;
import java.util.List;

public class NGProvinceResponseBo extends BaseResponBo {

    private ProvinceList content;

    public ProvinceList getContent() {
        return content;
    }

    /**
     * Sizes the result from the received list. It throws NullPointerException if content or its
     * province list is null.
     */
    public List<ProvinceModel> transform2ProvinceDbModel(){
        List<ProvinceModel> provinces = new ArrayList<>(content.getProvinceList().size());
        for (NGProvinceBo ngProvinceBo : content.getProvinceList()){
            ProvinceModel provinceDbModel = new ProvinceModel();
            provinceDbModel.setCountryId(ngProvinceBo.getCountryId());
            provinceDbModel.setProvinceCode(ngProvinceBo.getProvinceCode());
            provinceDbModel.setProvinceId(ngProvinceBo.getProvinceId());
            provinceDbModel.setProvinceName(ngProvinceBo.getProvinceName());
            provinces.add(provinceDbModel);
        }
        return provinces;
    }

    /**
     * Static, taking rows that are already stored. A null input list throws, and an empty one
     * returns an empty list.
     */
    public static List<provinceList> transform2ProvinceViewModel(List<ProvinceModel> dbModels){
        List<provinceList> viewModels = new ArrayList<>(dbModels.size());
        for (ProvinceModel provinceDbModel : dbModels){
            provinceList viewModel = new provinceList();
            viewModel.setProvinceCode(provinceDbModel.getProvinceCode());
            viewModel.setCountryId(provinceDbModel.getCountryId());
            viewModel.setProvinceId(provinceDbModel.getProvinceId());
            viewModel.setProvinceName(provinceDbModel.getProvinceName());
            viewModels.add(viewModel);
        }
        return viewModels;
    }

    /**
     * An inner class, so its instances exist only attached to an enclosing response object.
     */
    public class ProvinceList {
        private List<NGProvinceBo> provinceList;

        public List<NGProvinceBo> getProvinceList() {
            return provinceList;
        }
    }

    public class NGProvinceBo implements ISelectAble {
        private int provinceId;
        private int countryId;
        private String provinceName;
        private String provinceCode;
        /**
         * Holds NGCityBo instances, each of which, as an inner object, belongs to some
         * NGCityResponseBo. The list stays empty until the setter replaces it.
         */
        private List<NGCityResponseBo.NGCityBo> cityBos = new ArrayList<>();

        public int getProvinceId() {
            return provinceId;
        }

        public int getCountryId() {
            return countryId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public List<NGCityResponseBo.NGCityBo> getCityBos() {
            return cityBos;
        }

        public void setCityBos(List<NGCityResponseBo.NGCityBo> cityBos) {
            this.cityBos = cityBos;
        }

        @Override
        public String getName() {
            return provinceName;
        }

        @Override
        public int getId() {
            return provinceId;
        }

        @Override
        public Object getArg() {
            // The selector argument is the province code, so selection yields the code while getId
            // yields the numeric id.
            return provinceCode;
        }
    }

}
