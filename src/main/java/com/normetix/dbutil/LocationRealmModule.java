/*
 * Groups the city, county and province models into one Realm library module that apps can include
 * in their configuration.
 */
package com.normetix.dbutil;

import com.normetix.dbutil.model.CityModel;
import com.normetix.dbutil.model.ProvinceModel;
import com.normetix.dbutil.model.CountyModel;

import io.realm.annotations.RealmModule;

@RealmModule(classes = { CityModel.class, CountyModel.class, ProvinceModel.class },
    library = true) public class LocationRealmModule {
}
