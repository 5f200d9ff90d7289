/*
 * Process-wide OrmLite helper for the SQLite file ecar.db at schema version 2. Callers get the one
 * instance through getInstance and then fetch DAOs with getDao, which caches them by entity simple
 * name, so every store that builds its own DAO reuses the same object. onCreate builds the five
 * entity tables, and onUpgrade drops and rebuilds them, so stored rows do not survive a version
 * change.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import entity.ChatListItem;
import entity.DestinationPlace;
import entity.LaunchImage;
import entity.OriginPlace;
import entity.PushMessage;

/**
 * Database helper class used to manage the creation and upgrading of your
 * database. This class also usually provides the DAOs used by the other
 * classes.
 */
public class AppDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static AppDatabaseHelper instance;
    private Map<String, Dao> daoCache = new HashMap<>();

    private AppDatabaseHelper(Context context) {
        super(context, "ecar.db", null, 2);
    }

    public static synchronized AppDatabaseHelper getInstance(Context context) {
        // The application context is stored instead of the caller's, so the singleton never keeps
        // an Activity alive.
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (AppDatabaseHelper.class) {
                if (instance == null) {
                    instance = new AppDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Tables are created in this order; an SQLException stops at the failing table and is only
        // printed, not rethrown.
        try {
            TableUtils.createTable(connectionSource, PushMessage.class);
            TableUtils.createTable(connectionSource, ChatListItem.class);
            TableUtils.createTable(connectionSource, DestinationPlace.class);
            TableUtils.createTable(connectionSource, OriginPlace.class);
            TableUtils.createTable(connectionSource, LaunchImage.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Runs for any version difference because oldVersion and newVersion are never inspected;
        // rows in the dropped tables are lost.
        try {
            TableUtils.dropTable(connectionSource,PushMessage.class,true);
            TableUtils.dropTable(connectionSource,ChatListItem.class,true);
            TableUtils.dropTable(connectionSource,DestinationPlace.class,true);
            TableUtils.dropTable(connectionSource,OriginPlace.class,true);
            TableUtils.createTable(connectionSource, LaunchImage.class);
            onCreate(db,connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        // Keyed by getSimpleName, so the first call for an entity asks OrmLite and later calls
        // return the cached DAO.
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }


    @Override
    public void close() {
        super.close();
        for (String key : daoCache.keySet()) {
            Dao dao = daoCache.get(key);
        }
    }
}
