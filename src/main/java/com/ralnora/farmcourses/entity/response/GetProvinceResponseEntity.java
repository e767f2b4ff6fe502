/*
 * Province counterpart of the city conversion. A Province payload on BaseResponBo is turned into
 * ProvinceModel rows, and ProvinceModel rows are turned back into provinceList objects, copying
 * countryId, provinceCode, provinceId and provinceName each time. The view side reuses the same
 * provinceList type that the payload carries.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.entity.entity.Province;
import com.ralnora.farmcourses.entity.entity.provinceList;
import com.normetix.dbutil.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

public class GetProvinceResponseEntity extends BaseResponBo {
    private Province content;

    public Province getContent() {
        return content;
    }

    public void setContent(Province content) {
        this.content = content;
    }

    public List<ProvinceModel> transform2ProvinceDbModel() {
        // Requires non-null content and a non-null province list; each entry maps to one model, in
        // input order.
        List<ProvinceModel> provinces = new ArrayList<>(content.getProvinceList().size());
        for (provinceList province : content.getProvinceList()) {
            ProvinceModel provinceDbModel = new ProvinceModel();

            provinceDbModel.setCountryId(province.getCountryId());
            provinceDbModel.setProvinceCode(province.getProvinceCode());
            provinceDbModel.setProvinceId(province.getProvinceId());
            provinceDbModel.setProvinceName(province.getProvinceName());

            provinces.add(provinceDbModel);
        }

        return provinces;
    }

    /*
    转换成UI界面所需的数据对象，对不是UI界面展示所需的数据对象，不给予转换
    */

    public static List<provinceList> transform2ProvinceViewModel(List<ProvinceModel> dbModels) {
        // Static. A null input throws, and an empty list returns an empty list.
        List<provinceList> viewModels = new ArrayList<>(dbModels.size());
        for (ProvinceModel provinceDbModel : dbModels) {
            // Builds a fresh provinceList for each row, so later setter calls on a view object do
            // not touch the ProvinceModel it came from.
            provinceList viewModel = new provinceList();
            viewModel.setProvinceCode(provinceDbModel.getProvinceCode());
            viewModel.setCountryId(provinceDbModel.getCountryId());
            viewModel.setProvinceId(provinceDbModel.getProvinceId());
            viewModel.setProvinceName(provinceDbModel.getProvinceName());
            viewModels.add(viewModel);
        }
        return viewModels;
    }
}
