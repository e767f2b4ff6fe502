/*
 * Stores and queries province, city and county records in the default Realm. Each save method
 * passes its list to save, which upserts the whole list in one transaction on a fresh default
 * instance and then closes it. Each read opens its own default instance and returns results backed
 * by it, sorted ascending by the type's id field. Lookups by name return the lowest-id match.
 */
package com.normetix.dbutil;

import com.normetix.dbutil.model.CityModel;
import com.normetix.dbutil.model.ProvinceModel;
import com.normetix.dbutil.model.CountyModel;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

public class LocationDBFactory {

  /**
   * 保存省信息
   */
  public static void saveProvinceModel(List<ProvinceModel> provinceModels) {
    save(provinceModels);
  }

  /**
   * 保存市信息
   */
  public static void saveCityModel(List<CityModel> cityModels) {
    save(cityModels);
  }

  /**
   * 保存区县信息
   */
  public static void saveRegionModel(List<CountyModel> regionRealmModels) {
    save(regionRealmModels);
  }

  /** Saves the models in one transaction of the default Realm, which is closed afterwards. */
  private static <E extends RealmObject> void save(List<E> models) {
    Realm realm = Realm.getDefaultInstance();
    try {
      realm.executeTransaction(new Realm.Transaction() {
        @Override public void execute(Realm realm) {
          // Inserts new objects and overwrites stored ones with the same primary key, so saving a
          // list twice still leaves one copy of each. Realm rejects this call for model classes
          // that have no primary key.
          realm.copyToRealmOrUpdate(models);
        }
      });
    } finally {
      // Runs even when the transaction throws. By then executeTransaction has already cancelled
      // it, so no half-written list is kept.
      realm.close();
    }
  }

  /**
   * 获取所有省信息
   */
  public static RealmResults<ProvinceModel> getAllProvinces() {
    Realm realm = Realm.getDefaultInstance();
    return realm.where(ProvinceModel.class).findAllSorted("provinceId");
  }

  public static ProvinceModel getProvinceByName(String provinceName) {
    Realm realm = Realm.getDefaultInstance();
    // first(null) yields null instead of throwing when no province has exactly this name.
    return realm.where(ProvinceModel.class)
        .equalTo("provinceName", provinceName)
        .findAllSorted("provinceId")
        .first(null);
  }

  public static RealmResults<CityModel> getAllCities() {
    Realm realm = Realm.getDefaultInstance();
    return realm.where(CityModel.class).findAllSorted("cityId");
  }

  public static RealmResults<CityModel> getCityListByProvinceId(int provinceId) {
    Realm realm = Realm.getDefaultInstance();
    return realm.where(CityModel.class).equalTo("provinceId", provinceId).findAllSorted(
        "cityId");
  }

  public static CityModel getCityByProvinceIdAndCityName(int provinceId, String cityName) {
    Realm realm = Realm.getDefaultInstance();
    // Both fields must match. A null result means no city of that name exists under the given
    // province.
    return realm.where(CityModel.class)
        .equalTo("provinceId", provinceId)
        .equalTo("cityName", cityName)
        .findAllSorted("cityId")
        .first(null);
  }

  public static RealmResults<CountyModel> getAllRegions() {
    Realm realm = Realm.getDefaultInstance();
    return realm.where(CountyModel.class).findAllSorted("regionId");
  }

  public static RealmResults<CountyModel> getRegionListByCiyId(int cityId) {
    Realm realm = Realm.getDefaultInstance();
    return realm.where(CountyModel.class).equalTo("cityId", cityId).findAllSorted("regionId");
  }

  public static CountyModel getRegionByCityIdAndRegionName(int cityId, String regionName) {
    Realm realm = Realm.getDefaultInstance();
    return realm.where(CountyModel.class)
        .equalTo("cityId", cityId)
        .equalTo("regionName", regionName)
        .findAllSorted("regionId")
        .first(null);
  }
}
