/*
 * Keeps chat list entries, keyed by mobile number, in step with incoming data. saveOrUpdate looks
 * up the stored row by mobile and inserts the entry when it is absent. When equals reports a
 * difference, it rewrites head_url, nickName and u_id on the matching rows. saveAll applies this
 * to each list element in order.
 */
package db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

import entity.ChatListItem;
import util.Logger;

public class UserInfoStore {
	private	AppDatabaseHelper helper;
	private	Dao<ChatListItem,Integer> dao;
	public	UserInfoStore(Context context){
		try {
			helper	=	AppDatabaseHelper.getInstance(context);
			dao	=	helper.getDao(ChatListItem.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void	saveOrUpdate(ChatListItem info){
		ChatListItem	userInfo	=	findByMobile(info.getMobile());
		//如果不存在于数据库，保存
		if	(userInfo	==	null){
			insert(info);
		}else	if	(!info.equals(userInfo)){
			Logger.log("dao",info.toString());
			update(info);
			Logger.log("daoooooo",findByMobile(info.getMobile()).toString());
		}
	}

	public	void	saveAll(List<ChatListItem> userInfoList){
		// A list holding the same mobile twice inserts the first entry and then updates it from
		// the second if the two differ.
		for	(int i=0;i<userInfoList.size();i++){
			saveOrUpdate(userInfoList.get(i));
		}
	}


	private	void	insert(ChatListItem info){
		try {
			Logger.log("IMuserinfo", info.toString());
			dao.create(info);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public	ChatListItem findByMobile(String mobile) {
		// Returns the first match, or null when there is no match or the query throws.
		List<ChatListItem> list = null;
		QueryBuilder<ChatListItem, Integer> queryBuilder = dao.queryBuilder();
		try {
			list	=	queryBuilder
					.where()
					.eq("mobile", mobile)
					.query();
			if (list.size()>0){
				return	list.get(0);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return	null;
	}

	private	void	update(ChatListItem info){
		try {
			UpdateBuilder<ChatListItem,Integer>	builder	=	dao.updateBuilder();
			// Only these three columns change; no other field of info is written.
			builder.where().eq("mobile", info.getMobile());
			builder.updateColumnValue("head_url", info.getHeadUrl());
			builder.updateColumnValue("nickName",info.getNickName());
			builder.updateColumnValue("u_id",info.getUserId());
			builder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
