package db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import entity.Message2;

public class MessageStore {
	private AppDatabaseHelper helper;
	private Dao<Message2, Integer>	dao;

	public MessageStore(Context context){
		try {
			helper = AppDatabaseHelper.getInstance(context);
			dao = helper.getDao(Message2.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Always inserts, so saving the same message twice stores two rows.
	 */
	public void	save(Message2 message){
		try {
			dao.create(message);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Ordered by msgId descending. Returns null, not an empty list, when the query fails, so
	 * callers must check for null.
	 */
	public List<Message2>	findAll(){
		List<Message2> messageList = null;
		try {
			QueryBuilder<Message2,Integer>	queryBuilder	=	dao.queryBuilder();
			queryBuilder.orderBy("msgId",false);
			messageList	=	queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return	messageList;
	}

}
