package com.ralnora.farmcourses.realmdb.location;

import com.ralnora.farmcourses.realmdb.location.model.CityRealmModel;
import com.ralnora.farmcourses.realmdb.location.model.ProvinceRealmModel;
import com.ralnora.farmcourses.realmdb.location.model.RegionRealmModel;

import io.realm.annotations.RealmModule;

/**
 * library = true makes this a separate module. A Realm configuration must list it for these three
 * models to be available.
 */
@RealmModule(classes = { CityRealmModel.class, RegionRealmModel.class, ProvinceRealmModel.class },
    library = true) public class LocationRealmModule {
}
