/*
 * Answers the picker's requests for region lists by running SQL against a read-only SQLite file,
 * opening and closing the database on every call. Each listener method queries and then calls
 * onDataArrived at once, on the calling thread. Provinces, cities and counties arrive as
 * CityInfoBean name and code pairs; towns arrive as names only.
 */
package com.fenlenix.farmeraar.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenlenix.farmeraar.util.DatabaseUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the regions database (DatabaseUtil.DB_NAME, table region: code, name, parent_code, level
 * 1 province to 4 town). Without the database every list is empty.
 */
public class AddressDao implements AddressDataInterface {

    private final Context context;

    public AddressDao(Context context) {
        this.context = context;
    }

    public List<CityInfoBean> getProvince() {
        return query("level = 1", new String[0]);
    }

    @Override
    public void getProvincesDataList(AddressDataListener<CityInfoBean> listener) {
        listener.onDataArrived(getProvince());
    }

    @Override
    public void getCitiesDataList(AddressDataListener<CityInfoBean> listener, String provinceName) {
        // Cities are matched through their province's name, not its code, so the caller passes the
        // name it showed.
        listener.onDataArrived(query("level = 2 AND parent_code IN (SELECT code FROM region WHERE level = 1 AND name = ?)",
                new String[]{provinceName}));
    }

    @Override
    public void getCountyDataList(AddressDataListener<CityInfoBean> listener, String provinceName, String cityName) {
        // The join ties the city name to its province name, so a city name found in two provinces
        // yields only the counties of the one asked for.
        listener.onDataArrived(query("level = 3 AND parent_code IN (SELECT c.code FROM region c JOIN region p ON c.parent_code = p.code"
                + " WHERE c.level = 2 AND c.name = ? AND p.name = ?)", new String[]{cityName, provinceName}));
    }

    @Override
    public void getTownDataList(AddressDataListener<String> listener, String code) {
        // Towns are found directly by their county's code.
        listener.onDataArrived(names(query("level = 4 AND parent_code = ?", new String[]{code})));
    }

    @Override
    public void getSpecialCountyList(AddressDataListener<String> listener, String name) {
        // A city without counties holds its towns directly.
        listener.onDataArrived(names(query("level = 4 AND parent_code IN (SELECT code FROM region WHERE level = 2 AND name = ?)",
                new String[]{name})));
    }

    /**
     * Keeps only the names, in the query's code order.
     */
    private static List<String> names(List<CityInfoBean> beans) {
        List<String> out = new ArrayList<>();
        for (CityInfoBean b : beans) {
            out.add(b.getName());
        }
        return out;
    }

    /**
     * Runs the region query with the given WHERE clause and ? arguments, sorted by code, and reads
     * the name and code columns into beans.
     */
    private List<CityInfoBean> query(String where, String[] args) {
        List<CityInfoBean> list = new ArrayList<>();
        File file = context.getDatabasePath(DatabaseUtil.DB_NAME);
        // A missing file gives an empty list, and the database is not created.
        if (!file.exists()) {
            return list;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Try-with-resources closes the cursor, and finally closes the database, even when reading
        // throws.
        try (Cursor c = db.query("region", new String[]{"name", "code"}, where, args, null, null, "code")) {
            while (c.moveToNext()) {
                list.add(new CityInfoBean(c.getString(0), c.getString(1)));
            }
        } finally {
            db.close();
        }
        return list;
    }
}
