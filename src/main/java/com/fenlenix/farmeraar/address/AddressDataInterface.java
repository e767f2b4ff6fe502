/*
 * Defines an asynchronous lookup of address levels, where results arrive through
 * AddressDataListener callbacks instead of return values. Provinces, cities and counties narrow by
 * the names of the enclosing levels. Towns are looked up by code, and special counties by name.
 */
package com.fenlenix.farmeraar.address;

import java.util.List;

public interface AddressDataInterface {

  void getProvincesDataList(AddressDataListener<CityInfoBean> listener);

  void getCitiesDataList(AddressDataListener<CityInfoBean> listener, String provinceName);

  void getCountyDataList(AddressDataListener<CityInfoBean> listener, String provinceName,
                         String cityName);


void getTownDataList(AddressDataListener<String> listener,String  code);
  void getSpecialCountyList(AddressDataListener<String> listener, String name);
  interface AddressDataListener<T> {
    void onDataArrived(List<T> dataList);
  }
}
