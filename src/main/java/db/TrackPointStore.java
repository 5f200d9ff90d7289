/*
 * Persists destination places, skips coordinates that are already stored, and lists them with the
 * highest id first.
 */
package db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import entity.DestinationPlace;

public class TrackPointStore {
	private AppDatabaseHelper helper;
	private Dao<DestinationPlace, Integer> dao;

	public TrackPointStore(Context context) {
		try {
			helper = AppDatabaseHelper.getInstance(context);
			dao = helper.getDao(DestinationPlace.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inserts only when no row has exactly the same lat and lng; if the query fails, the error is
	 * printed and nothing is saved.
	 */
	public void saveIfAbsent(DestinationPlace point){
		try {
			QueryBuilder<DestinationPlace,Integer> builder	=	dao.queryBuilder();
            Where<DestinationPlace, Integer> where = builder.where();
            where.eq("lat", point.getLat()).and().eq("lng", point.getLng());
            List<DestinationPlace> list = builder.query();
            if (list.size()==0){
                dao.create(point);
            }
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

    //按id倒序查询所有轨迹点

    public List<DestinationPlace> findAll(){
        // An empty list, not null, is returned if the query fails.
        List<DestinationPlace> list	=	new ArrayList<>();
        try {
            QueryBuilder<DestinationPlace,Integer> builder	=	dao.queryBuilder();
            builder.orderBy("id",false);
             list = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return	list;
    }

}
