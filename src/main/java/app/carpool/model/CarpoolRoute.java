/*
 * Describes one carpool route as a serializable bean of plain fields and accessors with no logic.
 * Coordinates, ids, counts, flags, toTime and fromTime are primitives that default to 0 or false.
 * startTime and isHistory are boxed and default to null, so only those two can show that a value
 * was never set.
 */
package app.carpool.model;

import java.io.Serializable;

public class CarpoolRoute implements Serializable{
    /**
     * Version id for Java serialization; changing it makes previously serialized CarpoolRoute
     * objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 700826614762788381L;
    private String s_des;
    private String e_des;
    private double s_lat;
    private double s_lng;
    private double e_lat;
    private double e_lng;
    private int r_id;
    private int share_count;
    private String car_img_url;
    /**
     * Boxed Long, unlike the primitive toTime and fromTime, so it may be null and must be checked
     * before it is unboxed.
     */
    private Long startTime;
    private String groupId;
    private boolean isLongRoute;
    private boolean isTempRoute;
    private long toTime;
    private long fromTime;

    private boolean isTempCancel;
    /**
     * Boolean rather than boolean gives three states: null when never set, otherwise true or
     * false. getIsHistory returns the wrapper, so testing it directly in an if throws
     * NullPointerException while it is null.
     */
    private Boolean isHistory;


    /**
     * The getter is named isLongRoute but the setter is setIsLongRoute, so JavaBeans introspection
     * derives two different property names from them.
     */
    public boolean isLongRoute() {
        return isLongRoute;
    }

    public long getFromTime() {
        return fromTime;
    }

    public void setFromTime(long fromTime) {
        this.fromTime = fromTime;
    }

    public void setIsLongRoute(boolean isLongRoute) {
        this.isLongRoute = isLongRoute;
    }

    public long getToTime() {
        return toTime;
    }

    public void setToTime(long toTime) {
        this.toTime = toTime;
    }

    public void setIsTempCancel(boolean isTempCancel) {
        this.isTempCancel = isTempCancel;
    }

    public boolean isTempRoute() {
        return isTempRoute;
    }

    public void setIsTempRoute(boolean isTempRoute) {
        this.isTempRoute = isTempRoute;
    }

    public boolean isTempCancel() {
        return isTempCancel;
    }

    /**
     * Writes the same isTempCancel field as setIsTempCancel, so either setter may be used and the
     * last call wins.
     */
    public void setTempCancel(boolean isTempCancel) {
        this.isTempCancel = isTempCancel;
    }

    public Boolean getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(Boolean isHistory) {
        this.isHistory = isHistory;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getS_des() {
        return s_des;
    }
    public void setS_des(String s_des) {
        this.s_des = s_des;
    }
    public String getE_des() {
        return e_des;
    }
    public void setE_des(String e_des) {
        this.e_des = e_des;
    }
    public double getS_lat() {
        return s_lat;
    }
    public void setS_lat(double s_lat) {
        this.s_lat = s_lat;
    }
    public double getS_lng() {
        return s_lng;
    }
    public void setS_lng(double s_lng) {
        this.s_lng = s_lng;
    }
    public double getE_lat() {
        return e_lat;
    }
    public void setE_lat(double e_lat) {
        this.e_lat = e_lat;
    }
    public double getE_lng() {
        return e_lng;
    }
    public void setE_lng(double e_lng) {
        this.e_lng = e_lng;
    }
    public int getR_id() {
        return r_id;
    }
    public void setR_id(int r_id) {
        this.r_id = r_id;
    }
    public int getShare_count() {
        return share_count;
    }
    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }
    public String getCar_img_url() {
        return car_img_url;
    }
    public void setCar_img_url(String car_img_url) {
        this.car_img_url = car_img_url;
    }
	public Long getStartTime() {
		return startTime;
	}
	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}
}
