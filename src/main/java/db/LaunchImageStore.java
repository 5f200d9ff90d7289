/*
 * Stores launch-screen image records and answers which one to fetch next and which one to show
 * now. Records enter through saveIfAbsent. Callers can pick the earliest pending entry with
 * findNotDownloaded and flag its URL with markDownloaded. findActive then returns a downloaded
 * record whose display window covers a given time.
 */
package db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import entity.LaunchImage;

public class LaunchImageStore {
    private AppDatabaseHelper helper;
    private Dao<LaunchImage,Integer> dao;

    public	LaunchImageStore(Context context){
        try {
            helper	=	AppDatabaseHelper.getInstance(context);
            dao	=	helper.getDao(LaunchImage.class);
        } catch (SQLException e) {
            e.printStackTrace();
            }
        }


    /**
     * 保存图片
     * 先查询相同url和时间段的图片是否存在，不存在时才保存
     */
    public	void	saveIfAbsent(LaunchImage image){
        try {
            // An existing row must match URL, start time and end time together, so a record with
            // the same URL but another window is still saved.
            QueryBuilder<LaunchImage,Integer>	builder	=	dao.queryBuilder();
            Where<LaunchImage,Integer> where	=	builder.where();
            where	.	eq("launchImgUrl",image.getLaunchImgUrl())
                    .	and()
                    .	eq("lauchStartTime",image.getStartTime())
                    .	and()
                    .	eq("lauchEndTime",	image.getEndTime());
            List<LaunchImage>	list	=	builder.query();
            if	(list	==	null	||	list.size()	==	0){
                dao.createOrUpdate(image);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    //查询当前时间在展示范围内且已下载的图片
    public	LaunchImage findActive(long	now){
        LaunchImage	launch	=	null;
        try {
            QueryBuilder<LaunchImage,Integer>	builder	=	dao.queryBuilder();
            // Both bounds are strict: for a window from 1000 to 2000, now 1500 matches, but now
            // 1000 or 2000 does not. When several rows match, only the first one returned is used.
            Where<LaunchImage,Integer> where	=	builder.where();
            where	.	lt("lauchStartTime",now)
                    .	and()
                    .	gt("lauchEndTime",	now)
                    .	and()
                    .	eq("isDownloaded",true);
            launch	=	builder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return	launch;
    }

    //标记已经下载
    public	void	markDownloaded(String	launchUrl){
        try {
            // Sets isDownloaded on every row with this URL, so all records sharing the URL become
            // eligible for findActive at once.
            UpdateBuilder<LaunchImage,Integer>	updateBuilder	=	dao.updateBuilder();

            updateBuilder
                    .where()
                    .eq("launchImgUrl",launchUrl);
            updateBuilder.updateColumnValue("isDownloaded",true);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取还没有下载的图片信息，从最早时间开始
     */
    public	LaunchImage	findNotDownloaded(){
        LaunchImage	launch	=	null;
        try {
            QueryBuilder<LaunchImage,Integer>	builder	=	dao.queryBuilder();
            // Ascending start time puts the earliest pending record first; null is returned when
            // none is pending or the query fails.
            builder.orderBy("lauchStartTime",true);
            Where<LaunchImage,Integer>	where	=	builder.where();
            where	.eq("isDownloaded",false);
            launch	=	builder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return	launch;
    }

}
