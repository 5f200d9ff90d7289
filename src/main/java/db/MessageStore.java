/*
 * Appends push messages and reads them back with the highest msgId first.
 */
package db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import entity.PushMessage;

public class MessageStore {
	private AppDatabaseHelper helper;
	private Dao<PushMessage, Integer>	dao;

	public MessageStore(Context context){
		try {
			helper = AppDatabaseHelper.getInstance(context);
			dao = helper.getDao(PushMessage.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void	save(PushMessage message){
		try {
			// Inserts unconditionally; the same message saved twice yields two rows unless the
			// table schema rejects the second.
			dao.create(message);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public List<PushMessage>	findAll(){
		// Unlike the other stores, this returns null when the query throws, so callers must check
		// for it.
		List<PushMessage> messageList = null;
		try {
			QueryBuilder<PushMessage,Integer>	queryBuilder	=	dao.queryBuilder();
			queryBuilder.orderBy("msgId",false);
			messageList	=	queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return	messageList;
	}

}
