/*
 * Wraps the carpool server's HTTP endpoints. Each public method packs its arguments into named
 * form pairs and passes them to sendRequest, along with the response class to build. sendRequest
 * refreshes the base address and lets ApiConfig.url swap the host. It then signs the pairs, posts
 * them through the shared ApiHttpClient and parses the JSON reply into that class. Caught failures
 * come back as the same response type holding a local status code and message, not as an
 * exception. A reply with status timeout also clears the session and reopens FirstActivity through
 * the Context given to the constructor.
 */
package api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.daldenor.ecar.application.SysApplication;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.PositionServiceHelper;
import com.daldenor.ecar.util.SignUtil;

import app.carpool.model.ApiRequest;
import app.carpool.model.CarpoolDetail;
import app.carpool.model.CarpoolRouteListResponse;
import app.carpool.model.CarpoolingDetailResponse;
import app.carpool.model.BalanceResponse;
import app.carpool.model.CarModelList;
import app.carpool.model.DataListResponse;
import app.carpool.model.ChargeResult;
import app.carpool.model.DriverListResponse;
import app.carpool.model.ItemListResponse;
import app.carpool.model.LoginInfo;
import app.carpool.model.OrderResponse;
import app.carpool.model.RoutePlanList;
import app.carpool.model.UserDetail;
import app.carpool.model.UserProfile;
import app.carpool.model.UserSummary;
import app.carpool.model.WalletInfo;

import json.JsonParser;
import log.Logger;

import net.ApiHttpClient;
import net.HttpStatusException;
import net.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class ApiClient {
	/**
	 * Tag passed to Logger for each request log line; set once in the constructor from the
	 * caller's class name.
	 */
	private String contextName = "";
	/**
	 * Rewritten by updateBaseUrl before each request, so this starting value only matters until
	 * the first call.
	 */
	private String baseUrl = "http://203.0.113.10:8080/api/";
	/**
	 * Prefix used only by sendPosition, which appends a caller-supplied path instead of building
	 * on baseUrl.
	 */
	private String safeUrl = "http://location.example/";
	/**
	 * Needed by the timeout branch of sendRequest to show the toast, clear stored session data and
	 * start FirstActivity; stays null when the constructor receives null.
	 */
	private Context context = null;

	/**
	 * One HTTP client reused for every request this instance sends.
	 */
	private ApiHttpClient httpClient;

	/**
	 * The Context is kept for session-timeout handling; if it is an Activity, that Activity is
	 * finished when the server reports timeout.
	 */
	public ApiClient(Context ctx) {
		if (null == ctx)
			this.contextName = "Fucky";
		else
			this.contextName = ctx.getClass().getName();
		this.httpClient = new ApiHttpClient();
		if (null != ctx)
			this.context = ctx;

	}

	/**
	 * Chooses between two fixed hosts by the static ApiConfig.useMainServer flag. The flag is read
	 * on every call, so flipping it takes effect on the next request without rebuilding the
	 * client.
	 */
	public void updateBaseUrl() {
		if (ApiConfig.useMainServer)
			baseUrl = "http://203.0.113.10:8080/api/";
		else
			baseUrl = "http://203.0.113.20:8080/api/";
	}

	/**
	 * Central request path. It creates a blank instance of cls as a fallback, sends the request,
	 * and returns either the parsed reply or that fallback stamped with a local status. cls must
	 * be ApiRequest or a subclass with a public no-argument constructor, and callers cast the
	 * result back to the cls they passed. Local codes: 1001 means the reply is not valid JSON,
	 * 1002 means HttpStatusException, 1003 means any other exception.
	 */
	private ApiRequest sendRequest(HttpMethod method, String url,
			ArrayList<BasicNameValuePair> postParams, Class<?> cls) {
		// Repeats the callers' refresh; the url argument was already built from baseUrl before
		// this call, so this only changes the field for later requests.
		updateBaseUrl();
		url = ApiConfig.url(url);
		String result = "";
		ApiRequest data = null;
		try {
			// Built before any network work so the catch blocks below have an object to stamp a
			// status onto.
			data = (ApiRequest) cls.newInstance();
			Logger.d(contextName, url);
			if (HttpMethod.post == method) {
				// The pairs are copied into a map because SignUtil.sign takes a map; if two pairs
				// shared a name, only the later value would enter the map, though both would still
				// be posted.
				Map<String, String> params = new HashMap<String, String>();
				for (int i = 0; i < postParams.size(); i++) {
					params.put(postParams.get(i).getName(), postParams.get(i).getValue());
				}
				// the signature covers every parameter added so far
				String sign = SignUtil.sign(params);
				// Appended after the map is built, so the signature value is never part of its own
				// input; this mutates the caller's list, which each public method creates fresh
				// per call.
				postParams.add(new BasicNameValuePair("sign", sign));

				// Sends the pairs, including sign, as the POST body and reads the whole reply as
				// one string.
				ApiResponse back = httpClient.post(url, postParams);
				result = back.getResponseAsString();
			} else {
				// The get branch sends no parameters and no signature; postParams is not read
				// here.
				ApiResponse back = httpClient.get(url, null);
				result = back.getResponseAsString();
			}
			Logger.i(contextName, url);
			// Only text JsonParser accepts as JSON is parsed; anything else, such as an empty
			// body, falls to the 1001 branch.
			if (JsonParser.isValid(result)) {
				// Replaces the blank fallback with a new instance filled from the reply.
				data = (ApiRequest) JsonParser.parse(result, cls);
				// A parsed reply without a status makes this comparison throw, which the generic
				// handler below turns into 1003.
				if (data.getStatus().equals("timeout")) {
					// session expired: clear local state and go back to the first screen
					data.setMsg("登录超时，请重新登录");
					// Android does not allow network calls on the main thread, so this runs on a
					// worker; the toast is posted to the main looper, where it can be shown.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							Toast.makeText(context, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
						}
					});
					// Drops the stored session and the chat login before the screen change below,
					// whether or not context is an Activity.
					ParameterStore.clearSessionData(context);
					SysApplication.getInstance().logoutChat();
					// The cast fails for a non-Activity Context such as an application context;
					// that exception is swallowed so the logout steps continue.
					try {
						((Activity) context).finish();
					} catch (Exception e) {

					}
					// Position reporting is stopped together with the session.
					PositionServiceHelper.stopPositionService(context);
					// FirstActivity is started with extra m set to 12. FLAG_ACTIVITY_NEW_TASK lets
					// a non-Activity Context start it, and FLAG_ACTIVITY_CLEAR_TOP removes
					// activities above an existing FirstActivity in its task.
					Intent intent = new Intent(context, FirstActivity.class);
					intent.putExtra("m", 12);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
				}
			} else {
				// A reply that is not JSON gets status 1001 with an empty message, so callers get
				// no user-facing text for this case.
				data.setStatus("1001");
				data.setMsg("");
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
			data.setStatus("1003");
			data.setMsg("服务器异常");
		} catch (HttpStatusException e) {
			e.printStackTrace();
			// HttpStatusException from the HTTP client is reported as 1002 with a message asking
			// the user to check the network.
			data.setStatus("1002");
			data.setMsg("请检查网络");
		} catch (Exception e) {
			e.printStackTrace();
			// Any other failure, including JSON mapping errors or a missing status, ends as 1003
			// with the server-error message.
			data.setStatus("1003");
			data.setMsg("服务器异常");
		}
		// When cls was instantiated, the caller gets an object carrying either the server's fields
		// or a local status and message.
		return data;
	}

	/**
	 * Reports a location to safeUrl plus the given path rather than to the API base. The request
	 * still passes through the host override and is signed like the others; mobile, lat and lng
	 * are also written to the Android log.
	 */
	public ApiRequest sendPosition(String mobile, String lat, String lng, String path) {
		Log.i("sendPosition", mobile + "   " + lat + "   " + lng + "   ");
		String url = safeUrl + path;
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("lat", lat));
		postParams.add(new BasicNameValuePair("lng", lng));
		postParams.add(new BasicNameValuePair("mobile", mobile));
		return sendRequest(HttpMethod.post, url, postParams, ApiRequest.class);
	}

	/**
	 * Searches drivers for a trip. Each number is sent in its Java string form, so startLat 31.2
	 * becomes s_lat=31.2 and page 2 becomes num=2.
	 */
	public DriverListResponse getDrivers(String token, long startTime, double startLat, double startLng, double endLat, double endLng, String startCityCode, String endCityCode, int page) {
		updateBaseUrl();
		String url = baseUrl + "getDrivers";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("startTime", "" + startTime));
		postParams.add(new BasicNameValuePair("s_lat", "" + startLat));
		postParams.add(new BasicNameValuePair("s_lng", "" + startLng));
		postParams.add(new BasicNameValuePair("e_lat", "" + endLat));
		postParams.add(new BasicNameValuePair("e_lng", "" + endLng));
		postParams.add(new BasicNameValuePair("s_city_code", startCityCode));
		postParams.add(new BasicNameValuePair("e_city_code", endCityCode));
		postParams.add(new BasicNameValuePair("num", "" + page));
		return (DriverListResponse) sendRequest(HttpMethod.post, url, postParams, DriverListResponse.class);
	}

	/**
	 * Asks to join a driver's route: driverRouteId goes in route_id, and the coordinates and
	 * address texts use the same s_ and e_ names as addRoute.
	 */
	public ApiRequest joinRoute(String token, int driverRouteId, double startLat,
			double startLng, double endLat, double endLng, String startAddress,
			String endAddress, int userId) {
		updateBaseUrl();
		String url = baseUrl + "joinRoute";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("route_id", "" + driverRouteId));
		postParams.add(new BasicNameValuePair("s_lat", "" + startLat));
		postParams.add(new BasicNameValuePair("s_lng", "" + startLng));
		postParams.add(new BasicNameValuePair("e_lat", "" + endLat));
		postParams.add(new BasicNameValuePair("e_lng", "" + endLng));
		postParams.add(new BasicNameValuePair("s_des", startAddress));
		postParams.add(new BasicNameValuePair("e_des", endAddress));
		postParams.add(new BasicNameValuePair("num", "" + userId));
		return sendRequest(HttpMethod.post, url, postParams, ApiRequest.class);
	}

	/**
	 * Only the token is sent; the reply is parsed as a route list.
	 */
	public CarpoolRouteListResponse syncRoute(String token) {
		updateBaseUrl();
		String url = baseUrl + "syncRoute";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		return (CarpoolRouteListResponse) sendRequest(HttpMethod.post, url, postParams, CarpoolRouteListResponse.class);
	}

	/**
	 * Same token-only form as syncRoute, parsed as a CarpoolDetail.
	 */
	public CarpoolDetail syncOrder(String token) {
		updateBaseUrl();
		String url = baseUrl + "syncOrder";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		return (CarpoolDetail) sendRequest(HttpMethod.post, url, postParams, CarpoolDetail.class);
	}

	/**
	 * 发布拼车
	 */
	public RoutePlanList addRoute(String token, double distance, double startLat, double startLng, double endLat, double endLng, String startAddress, String endAddress, String remark,
			int intDepartHour, int intDepartMin, boolean[] weeks, int seat, String startCity, String endCity, boolean confirm) {
		updateBaseUrl();
		String url = baseUrl + "addRoute";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("distance", "" + distance));
		postParams.add(new BasicNameValuePair("s_lat", "" + startLat));
		postParams.add(new BasicNameValuePair("s_lng", "" + startLng));
		postParams.add(new BasicNameValuePair("e_lat", "" + endLat));
		postParams.add(new BasicNameValuePair("e_lng", "" + endLng));
		postParams.add(new BasicNameValuePair("s_des", startAddress));
		postParams.add(new BasicNameValuePair("e_des", endAddress));
		postParams.add(new BasicNameValuePair("remark", remark));
		// Departure time is split into hour and min sent as plain integers, so 7:05 goes out as
		// hour=7 and min=5, without zero padding.
		postParams.add(new BasicNameValuePair("hour", intDepartHour + ""));
		postParams.add(new BasicNameValuePair("min", intDepartMin + ""));
		// weeks must hold at least seven entries, Monday at index 0 through Sunday at index 6,
		// each sent as true or false. A shorter array throws ArrayIndexOutOfBoundsException here,
		// before sendRequest and outside its error handling.
		postParams.add(new BasicNameValuePair("mon", String.valueOf(weeks[0])));
		postParams.add(new BasicNameValuePair("tue", String.valueOf(weeks[1])));
		postParams.add(new BasicNameValuePair("wed", String.valueOf(weeks[2])));
		postParams.add(new BasicNameValuePair("thu", String.valueOf(weeks[3])));
		postParams.add(new BasicNameValuePair("fri", String.valueOf(weeks[4])));
		postParams.add(new BasicNameValuePair("sat", String.valueOf(weeks[5])));
		postParams.add(new BasicNameValuePair("sun", String.valueOf(weeks[6])));
		postParams.add(new BasicNameValuePair("seat", seat + ""));
		postParams.add(new BasicNameValuePair("s_city_code", startCity));
		postParams.add(new BasicNameValuePair("e_city_code", endCity));
		// confirm is sent as the text true or false.
		postParams.add(new BasicNameValuePair("confirm", confirm + ""));

		return (RoutePlanList) sendRequest(HttpMethod.post, url, postParams, RoutePlanList.class);
	}

	/**
	 * 手机号注册/登录
	 * 
	 * @param phone_number
	 * @param code
	 */
	public LoginInfo loginBySms(String phone_number, String code) {
		// No token is sent; mobile and validCode are the only fields besides sign.
		updateBaseUrl();
		String url = baseUrl + "user/SMSLogin";

		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

		postParams.add(new BasicNameValuePair("mobile", phone_number));
		postParams.add(new BasicNameValuePair("validCode", code));

		return (LoginInfo) sendRequest(HttpMethod.post, url, postParams, LoginInfo.class);
	}

	/**
	 * 获取验证码
	 * 
	 * @param phone_number
	 */
	public ApiRequest getValidCode(String phone_number) {
		// Sends only the mobile number; the reply is a plain ApiRequest read for its status and
		// message.
		updateBaseUrl();
		String url = baseUrl + "getValidCode";

		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

		postParams.add(new BasicNameValuePair("mobile", phone_number));

		return sendRequest(HttpMethod.post, url, postParams, ApiRequest.class);
	}

	public ApiRequest getUploadToken() {
		updateBaseUrl();
		String url = baseUrl + "getUploadToken";

		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

		// With an empty list, the signature is computed over an empty map, so sign is the only
		// field posted.
		return sendRequest(HttpMethod.post, url, postParams, ApiRequest.class);
	}

	public ApiRequest fillUserInfo(String token, String userName,
			String userhobby, String head_key, int gender, String city) {
		updateBaseUrl();
		String url = baseUrl + "user/fillUserInfo";

		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("name", userName));
		postParams.add(new BasicNameValuePair("hobby", userhobby));
		postParams.add(new BasicNameValuePair("city", city));
		postParams.add(new BasicNameValuePair("token", token));
		// head_key is left out entirely when null, so the server gets no head_key field rather
		// than an empty one; the other strings are added even when null.
		if (head_key != null) {
			postParams.add(new BasicNameValuePair("head_key", head_key));
		}
		postParams.add(new BasicNameValuePair("gender", "" + gender));

		return sendRequest(HttpMethod.post, url, postParams, ApiRequest.class);
	}

	/**
	 * Token-only request whose reply parses as UserSummary.
	 */
	public UserSummary getMainInfo(String token) {
		updateBaseUrl();
		String url = baseUrl + "user/mainInfo";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		return (UserSummary) sendRequest(HttpMethod.post, url, postParams, UserSummary.class);
	}

	/**
	 * Registers a car: token plus seven string fields, passed through unchanged under their server
	 * names.
	 */
	public ApiRequest addCar(String token, String car_area, String car_plate, String car_brand, String car_model, String driver_licence, String car_licence, String car_img) {
		updateBaseUrl();
		String url = baseUrl + "car/addCar";

		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("area", car_area));
		postParams.add(new BasicNameValuePair("plate", car_plate));
		postParams.add(new BasicNameValuePair("brand", car_brand));
		postParams.add(new BasicNameValuePair("model", car_model));
		postParams.add(new BasicNameValuePair("driver_licence", driver_licence));
		postParams.add(new BasicNameValuePair("car_licence", car_licence));
		postParams.add(new BasicNameValuePair("car_img", car_img));
		return sendRequest(HttpMethod.post, url, postParams, ApiRequest.class);
	}

	/**
	 * No token is sent; only the brand, with the reply parsed as CarModelList.
	 */
	public CarModelList getCarModels(String brand) {
		updateBaseUrl();
		String url = baseUrl + "car/getModel";

		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("brand", brand));
		return (CarModelList) sendRequest(HttpMethod.post, url, postParams, CarModelList.class);
	}

	/**
	 * 司机端历史
	 */

	public DataListResponse getDriverHistory(String token, int page) {
		// Driver-side history, paged by page; getPassengerHistory sends the same two fields and
		// differs only in endpoint.
		updateBaseUrl();
		String url = baseUrl + "getDriverHistory";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("page", "" + page));
		return (DataListResponse) sendRequest(HttpMethod.post, url, postParams,
				DataListResponse.class);
	}

	/**
	 * 乘客端历史
	 * 
	 * @param page
	 */
	public DataListResponse getPassengerHistory(String token, int page) {
		updateBaseUrl();
		String url = baseUrl + "getPassengerHistory";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("page", "" + page));
		return (DataListResponse) sendRequest(HttpMethod.post, url, postParams,
				DataListResponse.class);
	}

	/**
	 * 我的钱包
	 */
	public WalletInfo getWallet(String token, int page) {
		// Wallet data is paged like the history calls, with page sent as its decimal text.
		updateBaseUrl();
		String url = baseUrl + "user/myWallet";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("page", "" + page));
		return (WalletInfo) sendRequest(HttpMethod.post, url, postParams,
				WalletInfo.class);
	}

	/**
	 * 接单
	 */
	public ApiRequest confirmOrder(String token, int orderId) {
		// orderId is sent under the name oid.
		updateBaseUrl();
		String url = baseUrl + "order/confirmOrder";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("oid", "" + orderId));
		return sendRequest(HttpMethod.post, url, postParams,
				ApiRequest.class);
	}

	/**
	 * 乘客取消订单
	 */
	public ApiRequest passengerCancelOrder(String token, int orderId, int cause) {
		// Both orderId and cause are sent as decimal text, under oid and cause.
		updateBaseUrl();
		String url = baseUrl + "order/passengerCancelOrder";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("oid", "" + orderId));
		postParams.add(new BasicNameValuePair("cause", "" + cause));
		return sendRequest(HttpMethod.post, url, postParams,
				ApiRequest.class);
	}

	/**
	 * 获取路由详情
	 */
	public CarpoolingDetailResponse getRouteDetail(String token, int rid, long startTime) {
		// Shares route/v2/getDetail with getOrderRouteDetail. This one identifies the route by rid
		// and the other by oid; both send startTime.
		updateBaseUrl();
		String url = baseUrl + "route/v2/getDetail";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("rid", "" + rid));
		postParams.add(new BasicNameValuePair("startTime", startTime + ""));
		return (CarpoolingDetailResponse) sendRequest(HttpMethod.post, url,
				postParams, CarpoolingDetailResponse.class);
	}

	/**
	 * 删除行程
	 */
	public ApiRequest deleteRoute(String token, int id) {
		// The route id goes in rid, as in the other route calls.
		updateBaseUrl();
		String url = baseUrl + "route/delRoute";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("rid", "" + id));
		return sendRequest(HttpMethod.post, url,
				postParams, ApiRequest.class);
	}
	
	/**
	 * 获取余额
	 */
	public BalanceResponse getBalance(String token) {
		// Token-only request parsed as BalanceResponse.
		updateBaseUrl();
		String url = baseUrl + "user/getBalance";
		
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		return (BalanceResponse) sendRequest(HttpMethod.post, url, postParams, BalanceResponse.class);
	}

	/**
	 * 修改个人信息
	 */
	public ApiRequest editUserInfo(String token, String name, String desc, String head_key, int gender) {
		// desc is posted under hobby, the same field name fillUserInfo uses.
		updateBaseUrl();
		String url = baseUrl + "user/editUserInfo";

		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("name", name));
		postParams.add(new BasicNameValuePair("hobby", desc));
		// As in fillUserInfo, a null head_key is left out rather than sent.
		if (head_key != null) {
			postParams.add(new BasicNameValuePair("head_key", head_key));
		}
		postParams.add(new BasicNameValuePair("gender", "" + gender));
		return sendRequest(HttpMethod.post, url, postParams, ApiRequest.class);
	}

	/**
	 * Token-only request parsed as UserDetail.
	 */
	public UserDetail getMyUserInfo(String token) {
		updateBaseUrl();
		String url = baseUrl + "user/getMyUserInfo";

		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		return (UserDetail) sendRequest(HttpMethod.post, url, postParams, UserDetail.class);
	}

	/**
	 * Sends the same three fields as reactivateRoute, which posts to route/reActiveRoute instead.
	 */
	public ApiRequest tempCancelRoute(String token, int rid, long startTime) {
		updateBaseUrl();
		String url = baseUrl + "route/tempCancel";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("startTime", startTime + ""));
		postParams.add(new BasicNameValuePair("rid", "" + rid));
		return sendRequest(HttpMethod.post, url, postParams, ApiRequest.class);
	}

	/**
	 * Looks up driver info by route id in r_id; getDriverInfoByOrder hits the same endpoint with
	 * o_id instead.
	 */
	public OrderResponse getDriverInfo(String token, int r_id) {
		updateBaseUrl();
		String url = baseUrl + "user/getDriverInfo";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("r_id", "" + r_id));
		return (OrderResponse) sendRequest(HttpMethod.post, url, postParams, OrderResponse.class);
	}
	public OrderResponse getDriverInfoByOrder(String token, int oid) {
		updateBaseUrl();
		String url = baseUrl + "user/getDriverInfo";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("o_id", "" + oid));
		return (OrderResponse) sendRequest(HttpMethod.post, url, postParams, OrderResponse.class);

	}

	/**
	 * frids is posted under the name mobile, with no token; the reply parses as an item list.
	 */
	public ItemListResponse getImUserInfo(String frids) {
		updateBaseUrl();
		String url = baseUrl + "user/getIMUserInfo";

		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("mobile", frids));
		return (ItemListResponse) sendRequest(HttpMethod.post, url, postParams, ItemListResponse.class);
	}

	/**
	 * No token is sent; the user is identified only by u_id.
	 */
	public UserProfile getUserInfo(int user_id) {
		updateBaseUrl();
		String url = baseUrl + "user/getUserInfo";

		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("u_id", "" + user_id));
		return (UserProfile) sendRequest(HttpMethod.post, url, postParams, UserProfile.class);
	}

	public ChargeResult charge(String token, double price, String pay_channel) {
		updateBaseUrl();
		String url = baseUrl + "charge";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		// price is a double, so 10 is sent as 10.0 and 12.5 as 12.5.
		postParams.add(new BasicNameValuePair("price", "" + price));
		postParams.add(new BasicNameValuePair("channel", pay_channel));
		return (ChargeResult) sendRequest(HttpMethod.post, url, postParams, ChargeResult.class);
	}

	/**
	 * Posts a one-off route with the same coordinate, address, seat and city fields as addRoute,
	 * but with an absolute startTime instead of hour, minute and weekday flags.
	 */
	public ApiRequest addTempRoute(String token, double startLat, double startLng, String startAddress, double endLat, double endLng, String endAddress, double dis, long startTime,
			int seatNum, String remark, String startCity, String endCity) {
		updateBaseUrl();
		String url = baseUrl + "addTempRoute";

		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("distance", "" + dis));
		postParams.add(new BasicNameValuePair("s_lat", "" + startLat));
		postParams.add(new BasicNameValuePair("s_lng", "" + startLng));
		postParams.add(new BasicNameValuePair("e_lat", "" + endLat));
		postParams.add(new BasicNameValuePair("e_lng", "" + endLng));
		postParams.add(new BasicNameValuePair("s_des", startAddress));
		postParams.add(new BasicNameValuePair("e_des", endAddress));
		postParams.add(new BasicNameValuePair("remark", remark));
		postParams.add(new BasicNameValuePair("seat", "" + seatNum));
		postParams.add(new BasicNameValuePair("startTime", "" + startTime));
		postParams.add(new BasicNameValuePair("s_city_code", startCity));
		postParams.add(new BasicNameValuePair("e_city_code", endCity));
		return sendRequest(HttpMethod.post, url, postParams, ApiRequest.class);

	}

	public ApiRequest reactivateRoute(String token, int rid, long startTime) {
		updateBaseUrl();
		String url = baseUrl + "route/reActiveRoute";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("rid", "" + rid));
		postParams.add(new BasicNameValuePair("startTime", "" + startTime));
		return sendRequest(HttpMethod.post, url, postParams, ApiRequest.class);

	}
	
	/**
	 * Order-based form of getRouteDetail on the same endpoint, sending oid in place of rid.
	 */
	public CarpoolingDetailResponse getOrderRouteDetail(String token, int oid,
			long startTime) {

		updateBaseUrl();
		String url = baseUrl + "route/v2/getDetail";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("oid", "" + oid));
		postParams.add(new BasicNameValuePair("startTime", startTime + ""));
		return (CarpoolingDetailResponse) sendRequest(HttpMethod.post, url,
				postParams, CarpoolingDetailResponse.class);
	}
	
	public ApiRequest applyWithdrawal(String token, float price, String alipay, String aliname) {
		updateBaseUrl();
		String url = baseUrl + "withdrawal/apply";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		// A float price is sent in Java's float text form, so 12.5f becomes 12.5 and 3f becomes
		// 3.0; the account goes in alipay and the holder's name in name.
		postParams.add(new BasicNameValuePair("price", "" + price));
		postParams.add(new BasicNameValuePair("alipay", alipay));
		postParams.add(new BasicNameValuePair("name", aliname));
		return sendRequest(HttpMethod.post, url, postParams, ApiRequest.class);
	}
	
	/**
	 * Only token and price are sent; unlike applyWithdrawal, there are no account fields.
	 */
	public ApiRequest applyWeixinWithdrawal(String token, float price) {
		updateBaseUrl();
		String url = baseUrl + "withdrawal/weixin";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		postParams.add(new BasicNameValuePair("price", "" + price));
		return sendRequest(HttpMethod.post, url, postParams, ApiRequest.class);
	}
	
	public ApiRequest bindWeixin(String token, String openId) {
		updateBaseUrl();
		String url = baseUrl + "user/bindWeixin";
		ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("token", token));
		// A null openId becomes the text null through string concatenation rather than a missing
		// value.
		postParams.add(new BasicNameValuePair("openId", "" + openId));
		return sendRequest(HttpMethod.post, url, postParams, ApiRequest.class);
	}

}
