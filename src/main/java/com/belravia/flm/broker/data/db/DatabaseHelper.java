/*
 * One SQLite database managed through OrmLite, created once per process and reached through
 * getInstance. onCreate makes a table for each class in TABLES. dao hands out typed daos and turns
 * SQLException into an unchecked error, so callers need no checked handling.
 */
package com.belravia.flm.broker.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belravia.flm.broker.data.model.po.CityPO;
import com.belravia.flm.broker.data.model.po.SearchRecordPO;
import com.belravia.flm.broker.data.model.vo.UserInfoVO;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's database: the city list, the search history and the signed-in user.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * A class added here gets its table only when the database is first created, because onCreate
     * runs only then and onUpgrade is empty.
     */
    private static final Class<?>[] TABLES = {CityPO.CitiesBean.class, SearchRecordPO.class, UserInfoVO.class};
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, "broker.db", null, 1);
    }

    /** The helper of the running application. */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null)
            instance = new DatabaseHelper(context.getApplicationContext());
        return instance;
    }

    public <T> Dao<T, Integer> dao(Class<T> table) {
        try {
            return getDao(table);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES)
                TableUtils.createTable(connectionSource, table);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
