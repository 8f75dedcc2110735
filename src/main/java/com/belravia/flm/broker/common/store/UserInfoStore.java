/*
 * Stores the signed-in user's info as the only row of the UserInfoVO table, through an ORMLite Dao
 * from DatabaseHelper. save deletes every row before inserting, so get can return the first row.
 * SQL failures are rethrown unchecked as IllegalStateException.
 */
package com.belravia.flm.broker.common.store;

import android.content.Context;

import com.belravia.flm.broker.data.db.DatabaseHelper;
import com.belravia.flm.broker.data.model.vo.UserInfoVO;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * The signed-in user's info, kept as the one row of the UserInfoVO table.
 */
public class UserInfoStore {

    private static Dao<UserInfoVO, Integer> dao(Context context) {
        return DatabaseHelper.getInstance(context).dao(UserInfoVO.class);
    }

    public static void save(Context context, UserInfoVO userInfo) {
        try {
            // Clearing first keeps the table at one row at most.
            clear(context);
            dao(context).create(userInfo);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public static UserInfoVO get(Context context) {
        try {
            List<UserInfoVO> users = dao(context).queryForAll();
            // An empty table, for example after logout, gives null.
            return users.isEmpty() ? null : users.get(0);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void clear(Context context) {
        try {
            // A delete builder with no where clause removes every row.
            dao(context).deleteBuilder().delete();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
