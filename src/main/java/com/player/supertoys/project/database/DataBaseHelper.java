/*
 * Keeps one ORMLite SQLite helper for the whole process and hands out a lazily created DAO for
 * UserInfoEntity keyed by String. getHelper builds the instance from the application context, so
 * the singleton never holds on to an Activity. onCreate creates the user table, and onUpgrade
 * drops it and builds it again, so stored user rows are lost whenever the version changes.
 */
package com.player.supertoys.project.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.player.supertoys.project.model.user.UserInfoEntity;

import java.sql.SQLException;

/**
 * 本地数据库（ORMLite），保存当前用户信息
 */
public class DataBaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "supertoys.db";
	/**
	 * Raising this number makes onUpgrade run the next time the database is opened, which drops
	 * the user table together with its data.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Created on the first getHelper call and never reset afterwards.
	 */
	private static DataBaseHelper helper;

	private Dao<UserInfoEntity, String> userInfoDao;

	private DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * 单例，使用 ApplicationContext
	 */
	public static synchronized DataBaseHelper getHelper(Context context) {
		if (helper == null) {
			helper = new DataBaseHelper(context.getApplicationContext());
		}
		return helper;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTableIfNotExists(connectionSource, UserInfoEntity.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// The true argument tells ORMLite to ignore errors, such as the table not existing, so
			// the recreate below still runs.
			TableUtils.dropTable(connectionSource, UserInfoEntity.class, true);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		onCreate(database, connectionSource);
	}

	/**
	 * The DAO is looked up once and then cached; synchronized so two threads cannot both call
	 * getDao at the same time.
	 */
	public synchronized Dao<UserInfoEntity, String> getUserInfoDao() throws SQLException {
		if (userInfoDao == null) {
			userInfoDao = getDao(UserInfoEntity.class);
		}
		return userInfoDao;
	}
}
