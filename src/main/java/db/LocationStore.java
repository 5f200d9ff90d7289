package db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import entity.Location2;

/**
 * Stores visited locations and keeps one row for each coordinate pair.
 */
public class LocationStore {

    private AppDatabaseHelper	helper;
    private Dao<Location2, Integer> dao;

    public LocationStore(Context context){
        try {
            helper	=	AppDatabaseHelper.getInstance(context);
            dao =	helper.getDao(Location2.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存
     * @param location 位置，相同经纬度已存在时不保存
     */
    public	void	saveIfAbsent(Location2 location){
        try {
            QueryBuilder<Location2,Integer>	builder	=	dao.queryBuilder();
            Where<Location2, Integer> where = builder.where();
            where.eq("lat", location.getLat()).and().eq("lng", location.getLng());
            List<Location2> list = builder.query();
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
    public	List<Location2> findAll(){
        List<Location2> list	=	new ArrayList<>();
        try {
            QueryBuilder<Location2,Integer> builder	=	dao.queryBuilder();
            builder.orderBy("id",false);
            list = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return	list;
    }

}
