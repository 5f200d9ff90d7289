/*
 * Persists origin places without duplicate coordinates and lists them with the highest id first.
 */
package db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import entity.OriginPlace;

public class LocationStore {

    private AppDatabaseHelper	helper;
    private Dao<OriginPlace, Integer> dao;

    public LocationStore(Context context){
        try {
            helper	=	AppDatabaseHelper.getInstance(context);
            dao =	helper.getDao(OriginPlace.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存
     * @param location 位置，相同经纬度已存在时不保存
     */
    public	void	saveIfAbsent(OriginPlace location){
        try {
            // Duplicates are detected by exact equality on both lat and lng, so a point that
            // differs in either value is inserted as a new row.
            QueryBuilder<OriginPlace,Integer>	builder	=	dao.queryBuilder();
            Where<OriginPlace, Integer> where = builder.where();
            where.eq("lat", location.getLat()).and().eq("lng", location.getLng());
            List<OriginPlace> list = builder.query();
            if (list.size()==0){
            dao.create(location);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @return	查询地址列表
     */
    public	List<OriginPlace> findAll(){
        // Starts as an empty list, so a failed query returns an empty list rather than null;
        // descending id puts the highest id first.
        List<OriginPlace> list	=	new ArrayList<>();
        try {
            QueryBuilder<OriginPlace,Integer> builder	=	dao.queryBuilder();
            builder.orderBy("id",false);
            list = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return	list;
    }

}
