/*
 * Builds configured HTTP requests for the app's backend and its fixed service endpoints. Each
 * static factory calls createRequest, which gathers the shared device and app parameters and pairs
 * them with a response object that parses the reply and a method code. The factory then adds its
 * own parameters and records whether the logged-in user's id must be sent. All requests share one
 * static HTTP client with fixed timeouts and a custom redirect rule. A caller attaches a
 * ResponseCallback with setListener and then calls execute, which adds userID at send time;
 * progress reaches the callback through ApiRequestListener.
 */
package mobi.ixtevan.cookandeat.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import com.fendatra.http.HttpRequestTask;

import mobi.ixtevan.cookandeat.data.CategoryGroup;
import mobi.ixtevan.cookandeat.d.BaseResponse;
import mobi.ixtevan.cookandeat.d.CategoriesResponse;
import mobi.ixtevan.cookandeat.d.CommentsResponse;
import mobi.ixtevan.cookandeat.d.CuisinesResponse;
import mobi.ixtevan.cookandeat.d.FollowsResponse;
import mobi.ixtevan.cookandeat.d.MemberIdResponse;
import mobi.ixtevan.cookandeat.d.MessagesResponse;
import mobi.ixtevan.cookandeat.d.OperatorResponse;
import mobi.ixtevan.cookandeat.d.ProfileResponse;
import mobi.ixtevan.cookandeat.d.RecipeListResponse;
import mobi.ixtevan.cookandeat.d.RecipePageResponse;
import mobi.ixtevan.cookandeat.d.RepliesResponse;
import mobi.ixtevan.cookandeat.d.StatusResponse;
import mobi.ixtevan.cookandeat.d.SubjectsResponse;
import mobi.ixtevan.cookandeat.d.SubscriptionInfo;
import mobi.ixtevan.cookandeat.d.RecipeResponse;
import mobi.ixtevan.cookandeat.d.VersionResponse;
import mobi.ixtevan.cookandeat.d.VideosResponse;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * The constructor is private, so instances come only from the static factories below; each is
 * configured once and then sent by the HttpRequestTask base.
 */
public class ApiRequest extends HttpRequestTask {
	/**
	 * Prefix for every action endpoint; buildUrl appends an action name and the extension to it.
	 */
	private static String baseUrl = "https://www.client-site.example/mobileapp/";

	/**
	 * Full endpoint used as it stands by registerPush, the only factory that sends with method
	 * code 2.
	 */
	private static String registerPushUrl = "http://push.vendor.example/app/registerpush.php";
	
	/**
	 * Unlike the action names below, these fixed endpoints go to createRequest whole and get no
	 * extension, though they still pass through backendUrl in the constructor.
	 */
	private static String subscribeActionUrl = "http://backend.vendor.example/app/subscribeAction.php";
	private static String clientSubscriptionDoneUrl = "http://backend.vendor.example/app/clientSubscriptionDone.php";
	private static String checkForUpdatesUrl = "http://backend.vendor.example/app/checkforupdates.php";
	private static String subscribeUrl = "http://backend.vendor.example/app/mobileapp/subscribe.php";
	private static String submitVCodeUrl = "http://backend.vendor.example/app/mobileapp/submitVCode.php";
	private static String unsubscribeUrl = "http://backend.vendor.example/app/mobileapp/unsubscribe.php";
	private static String getOperatorUrl = "http://backend.vendor.example/app/getOperator.php";
	
	/**
	 * Suffix buildUrl appends after every action name.
	 */
	private static String extension = ".aspx";
	/**
	 * Action names are joined into the URL path verbatim, mixed casing included, and are used only
	 * through buildUrl.
	 */
	private static String facebookLoginAction = "fblogin";
	private static String loginAction = "login";
	private static String saveUserInfoAction = "saveUserInfo";
	private static String getCuisinesAction = "getCuisines";
	private static String getRecipesAction = "getRecipes";
	private static String getCelebrityChefRecipesAction = "GetCelebrityChefRecipes";
	private static String getVideosAction = "getVideos";
	private static String getCelebrityChefCategoriesAction = "getCelebrityChefCategories";
	private static String getRecipeAction = "getRecipe";
	private static String getCelebrityChefRecipeAction = "GetCelebrityChefRecipe";
	private static String getCommentsAction = "getComments";
	private static String addCommentAction = "addcomment";
	private static String forgotPasswordAction = "Forgotpassword";
	private static String rateRecipeAction = "rateRecipe";
	private static String bookmarkRecipeAction = "bookmarkRecipe";
	private static String removeFromRecipeBoxAction = "removeFromRecipebox";
	private static String contactUsAction = "contactus";
	private static String searchRecipesAction = "searchrecipes";
	private static String getProfileAction = "getProfile";
	private static String getRecipeBoxAction = "getRecipeBox";
	private static String deleteProfileImageAction = "deleteProfileImage";
	private static String saveMessageAction = "saveMessage";
	private static String forumAddSubjectAction = "ForumAddSubject";
	private static String forumAddSubjectReplyAction = "forumaddsubjectreply";
	private static String getMessagesAction = "getMessages";
	private static String forumGetSubjectsAction = "ForumGetSubjects";
	private static String forumGetSubjectRepliesAction = "ForumGetSubjectReplies";
	private static String checkSubscriptionAction = "CheckSubscription";
	private static String getUserProfileAction = "getuserprofile";
	private static String followUserAction = "followUser";
	private static String getFollowsAction = "getfollows";
	
	/**
	 * One client shared by every request, created in the static block; createRequest always passes
	 * this one, so no request gets its own.
	 */
	private static AbstractHttpClient httpClient;
	/**
	 * Each factory sets this; when true, execute adds the user id if the session is logged in. It
	 * is false until a factory sets it.
	 */
	private boolean sessionRequired;
	/**
	 * Looked up through the application context at construction; its login state is read only
	 * later, in execute.
	 */
	private SessionStore session;
	/**
	 * Package-private so ApiRequestListener can read it on every event; while it is null, all
	 * events are dropped.
	 */
	ResponseCallback listener;

	/**
	 * Runs every endpoint through backendUrl, so the system-property override applies to action
	 * URLs and fixed URLs alike. The listener wrapper is installed before any callback exists
	 * because it reads the callback at each event.
	 */
	private ApiRequest(Context context, String url, List params, ResponseHandler handler, int method, AbstractHttpClient httpClient) {
		setUrl(backendUrl(url));
		setParams(params);
		setResponseHandler(handler);
		setMethod(method);
		setHttpClient(httpClient);
		setRequestListener(new ApiRequestListener(this));
		session = SessionStore.getInstance(context.getApplicationContext());
	}

	/**
	 * Needs no session, so userID is never sent, even when a user is logged in.
	 */
	public static ApiRequest getCuisines(Context context) {
		CuisinesResponse cuisinesResponse = new CuisinesResponse();
		cuisinesResponse.setActive(true);
		ApiRequest request = createRequest(context, buildUrl(getCuisinesAction), cuisinesResponse, 1);
		request.setSessionRequired(false);
		return request;
	}

	/**
	 * The type goes out as its decimal string; getFollowsForUser uses the same action but names a
	 * user and sends no session.
	 */
	public static ApiRequest getFollowsByType(Context context, int type) {
		FollowsResponse followsResponse = new FollowsResponse();
		ApiRequest request = createRequest(context, buildUrl(getFollowsAction), followsResponse, 1);
		setParamIfPresent(request, "type", String.valueOf(type));
		request.setSessionRequired(true);
		return request;
	}

	/**
	 * Numbers are sent as decimal strings without range checks, so a page of 0 or below reaches
	 * the server as written.
	 */
	public static ApiRequest getMessages(Context context, int expertType, int page) {
		MessagesResponse messageResponse = new MessagesResponse();
		ApiRequest request = createRequest(context, buildUrl(getMessagesAction), messageResponse, 1);
		setParamIfPresent(request, "expertType", String.valueOf(expertType));
		setParamIfPresent(request, "page", String.valueOf(page));
		request.setSessionRequired(true);
		return request;
	}

	public static ApiRequest getForumSubjectReplies(Context context, int expertType, int page, String subjectID) {
		RepliesResponse repliesResponse = new RepliesResponse();
		ApiRequest request = createRequest(context, buildUrl(forumGetSubjectRepliesAction), repliesResponse, 1);
		setParamIfPresent(request, "expertType", String.valueOf(expertType));
		setParamIfPresent(request, "page", String.valueOf(page));
		setParamIfPresent(request, "subjectID", subjectID);
		request.setSessionRequired(true);
		return request;
	}

	public static ApiRequest getVideos(Context context, int page, String keyword) {
		VideosResponse videosResponse = new VideosResponse();
		ApiRequest request = createRequest(context, buildUrl(getVideosAction), videosResponse, 1);
		setParamIfPresent(request, "page", String.valueOf(page));
		setParamIfPresent(request, "keyword", keyword);
		request.setSessionRequired(true);
		return request;
	}

	/**
	 * A null shortText or longText drops that field, while the expertType number is always sent.
	 */
	public static ApiRequest forumAddSubject(Context context, int expertType, String shortText, String longText) {
		BaseResponse messageResponse = new BaseResponse();
		ApiRequest request = createRequest(context, buildUrl(forumAddSubjectAction), messageResponse, 1);
		setParamIfPresent(request, "expertType", String.valueOf(expertType));
		setParamIfPresent(request, "shortText", shortText);
		setParamIfPresent(request, "longText", longText);
		request.setSessionRequired(true);
		return request;
	}

	/**
	 * Only non-null filters are sent; an empty string still goes out as an empty value, so callers
	 * pass null to leave a filter out.
	 */
	public static ApiRequest searchRecipes(Context context, int page, String keyword, String cuisineid, String categoryid, String calories, String totalFat, String goodSourceOf) {
		RecipeListResponse recipeListResponse = new RecipeListResponse();
		ApiRequest request = createRequest(context, buildUrl(searchRecipesAction), recipeListResponse, 1);
		setParamIfPresent(request, "page", String.valueOf(page));
		setParamIfPresent(request, "keyword", keyword);
		setParamIfPresent(request, "cuisineid", cuisineid);
		setParamIfPresent(request, "categoryid", categoryid);
		setParamIfPresent(request, "calories", calories);
		setParamIfPresent(request, "totalFat", totalFat);
		setParamIfPresent(request, "goodSourceOf", goodSourceOf);
		request.setSessionRequired(true);
		return request;
	}

	public static ApiRequest facebookLogin(Context context, String facebookID) {
		MemberIdResponse memberIdResponse = new MemberIdResponse();
		memberIdResponse.setActive(true);
		ApiRequest request = createRequest(context, buildUrl(facebookLoginAction), memberIdResponse, 1);
		setParamIfPresent(request, "facebookID", facebookID);
		request.setSessionRequired(false);
		return request;
	}

	/**
	 * A null categoryId leaves that parameter out; filter and page are always sent.
	 */
	public static ApiRequest getRecipes(Context context, String categoryId, int filter, int page) {
		RecipePageResponse recipePageResponse = new RecipePageResponse();
		ApiRequest request = createRequest(context, buildUrl(getRecipesAction), recipePageResponse, 1);
		if (categoryId != null) {
			setParamIfPresent(request, "categoryId", categoryId);
		}
		setParamIfPresent(request, "filter", String.valueOf(filter));
		setParamIfPresent(request, "page", String.valueOf(page));
		request.setSessionRequired(false);
		return request;
	}

	/**
	 * Needs no session; a null email or password simply leaves that field out of the request.
	 */
	public static ApiRequest login(Context context, String email, String password) {
		MemberIdResponse memberIdResponse = new MemberIdResponse();
		memberIdResponse.setActive(true);
		ApiRequest request = createRequest(context, buildUrl(loginAction), memberIdResponse, 1);
		setParamIfPresent(request, "email", email);
		setParamIfPresent(request, "password", password);
		request.setSessionRequired(false);
		return request;
	}

	/**
	 * Null token values are left out; registerDevice relies on this to omit oldtoken.
	 */
	public static ApiRequest registerPush(Context context, String token, String oldToken, String activated) {
		StatusResponse statusResponse = new StatusResponse();
		ApiRequest request = createRequest(context, registerPushUrl, statusResponse, 2);
		setParamIfPresent(request, "token", token);
		setParamIfPresent(request, "oldtoken", oldToken);
		setParamIfPresent(request, "activated", activated);
		request.setSessionRequired(false);
		return request;
	}

	public static ApiRequest saveUserInfo(Context context, 
			String facebookID, 
			String email, 
			String password, 
			String firstName,
			String lastName, 
			String gender, 
			String country, 
			String phoneNumber,
			boolean isLoggedIn) {
		MemberIdResponse memberIdResponse = new MemberIdResponse();
		memberIdResponse.setActive(true);
		ApiRequest request = createRequest(context, buildUrl(saveUserInfoAction), memberIdResponse, 1);
		setParamIfPresent(request, "email", email);
		setParamIfPresent(request, "password", password);
		setParamIfPresent(request, "gender", gender);
		setParamIfPresent(request, "country", country);
		setParamIfPresent(request, "phone", phoneNumber);
		setParamIfPresent(request, "firstName", firstName);
		setParamIfPresent(request, "lastName", lastName);
		setParamIfPresent(request, "facebookID", facebookID);
		// These fields always go out as empty strings, because setParamIfPresent skips only null
		// values.
		setParamIfPresent(request, "city", "");
		setParamIfPresent(request, "address", "");
		setParamIfPresent(request, "company", "");
		setParamIfPresent(request, "profession", "");
		setParamIfPresent(request, "fax", "");
		setParamIfPresent(request, "howDidYouKnow", "");
		// Only a save by a logged-in user sends userID; a save made before login goes without it.
		if (isLoggedIn) {
			request.setSessionRequired(true);
		} else {
			request.setSessionRequired(false);
		}
		return request;
	}

	/**
	 * The two overloads differ only in the handler's static type, and the BaseResponse one is
	 * chosen for its subtypes. Both build fresh common parameters for each request, so preference
	 * changes show up in later requests.
	 */
	private static ApiRequest createRequest(Context context, String url, BaseResponse expectedResponse, int method) {
		return new ApiRequest(context, url, buildCommonParams(context), expectedResponse, method, httpClient);
	}

	private static ApiRequest createRequest(Context context, String url, ResponseHandler expectedResponse, int method) {
		return new ApiRequest(context, url, buildCommonParams(context), expectedResponse, method, httpClient);
	}

	static {
		// Runs once when the class is first used, before any factory can build a request. The
		// values are in milliseconds: 10 s to connect and 20 s waiting for data.
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		HttpConnectionParams.setSoTimeout(params, 20000);
		httpClient = new DefaultHttpClient(params);
		// Makes 301 and 302 responses count as redirects even where the default handler declines
		// them.
		httpClient.setRedirectHandler(new StatusRedirectHandler());
	}

	/**
	 * The same group both builds the response object and supplies ChefID, so it must not be null.
	 */
	public static ApiRequest getCelebrityChefCategories(Context context, CategoryGroup group) {
		CategoriesResponse categoriesResponse = new CategoriesResponse(group);
		ApiRequest request = createRequest(context, buildUrl(getCelebrityChefCategoriesAction), categoriesResponse, 1);
		setParamIfPresent(request, "ChefID", group.getId());
		request.setSessionRequired(true);
		return request;
	}

	public static ApiRequest followUser(Context context, boolean follow, String followedid) {
		BaseResponse followResponse = new BaseResponse();
		ApiRequest request = createRequest(context, buildUrl(followUserAction), followResponse, 1);
		// true is sent as "1" and false as "0".
		setParamIfPresent(request, "follow", follow ? "1" : "0");
		setParamIfPresent(request, "followedid", followedid);
		request.setSessionRequired(true);
		return request;
	}

	private void setSessionRequired(boolean sessionRequired) {
		this.sessionRequired = sessionRequired;
	}

	/**
	 * Skips the parameter when the value, name or request is null and reports that in the result,
	 * which every caller ignores; empty strings are still added.
	 */
	private static boolean setParamIfPresent(ApiRequest request, String name, String value) {
		if (value != null && request != null && name != null) {
			request.addParam(name, value);
			return true;
		}
		return false;
	}

	/**
	 * For example, loginAction yields baseUrl followed by "login.aspx".
	 */
	private static String buildUrl(String action) {
		return baseUrl + action + extension;
	}

	// The system property cookandeat.backend (e.g. "http://localhost:8080") replaces the scheme, host
	// and port of a backend URL, keeping its path and query; without it the URL stays as written.
	public static String backendUrl(String url) {
		String backend = System.getProperty("cookandeat.backend");
		if (backend == null || backend.length() == 0) {
			return url;
		}
		// indexOf("//") + 2 points just past the scheme separator, and the next '/' is the first
		// slash of the path, so the override is joined to everything from that slash on. A URL
		// with no slash after the host makes indexOf return -1, and substring then throws.
		return backend + url.substring(url.indexOf('/', url.indexOf("//") + 2));
	}

	public static ApiRequest getOperator(Context context) {
		BaseResponse operatorResponse = new OperatorResponse();
		operatorResponse.setActive(true);
		ApiRequest request = createRequest(context, getOperatorUrl, operatorResponse, 1);
		request.setSessionRequired(false);
		return request;
	}

	public static ApiRequest getRecipeBox(Context context, int page) {
		RecipeListResponse recipeBoxResponse = new RecipeListResponse();
		recipeBoxResponse.setActive(true);
		ApiRequest request = createRequest(context, buildUrl(getRecipeBoxAction), recipeBoxResponse, 1);
		setParamIfPresent(request, "page", String.valueOf(page));
		request.setSessionRequired(true);
		return request;
	}

	public static ApiRequest getComments(Context context, int page, String recipeId) {
		BaseResponse commentResponse = new CommentsResponse();
		commentResponse.setActive(true);
		ApiRequest request = createRequest(context, buildUrl(getCommentsAction), commentResponse, 1);
		setParamIfPresent(request, "page", String.valueOf(page));
		setParamIfPresent(request, "recipeId", recipeId);
		request.setSessionRequired(false);
		return request;
	}

	public static ApiRequest forumAddSubjectReply(Context context, int expertType, String subjectId, String message) {
		BaseResponse replyResponse = new BaseResponse();
		ApiRequest request = createRequest(context, buildUrl(forumAddSubjectReplyAction), replyResponse, 1);
		setParamIfPresent(request, "expertType", String.valueOf(expertType));
		setParamIfPresent(request, "subjectID", subjectId);
		setParamIfPresent(request, "reply", message);
		request.setSessionRequired(true);
		return request;
	}

	/**
	 * Runs without a session because the user is not logged in at this point; a null email leaves
	 * the field out.
	 */
	public static ApiRequest forgotPassword(Context context, String email) {
		BaseResponse response = new BaseResponse();
		response.setActive(true);
		ApiRequest request = createRequest(context, buildUrl(forgotPasswordAction), response, 1);
		setParamIfPresent(request, "email", email);
		request.setSessionRequired(false);
		return request;
	}

	public static ApiRequest getCelebrityChefRecipes(Context context, String categoryId, int filter, int page) {
		RecipePageResponse recipePageResponse = new RecipePageResponse();
		ApiRequest request = createRequest(context, buildUrl(getCelebrityChefRecipesAction), recipePageResponse, 1);
		if (categoryId != null) {
			setParamIfPresent(request, "categoryId", categoryId);
		}
		setParamIfPresent(request, "filter", String.valueOf(filter));
		setParamIfPresent(request, "page", String.valueOf(page));
		request.setSessionRequired(false);
		return request;
	}

	public static ApiRequest getRecipe(Context context, String recipeId, String recipeOfTheDay) {
		BaseResponse recipeResponse = new RecipeResponse();
		// Only a recipeOfTheDay of "1" marks the response active; "0" or null leaves it inactive,
		// and a null value also drops the parameter.
		if (recipeOfTheDay != null && recipeOfTheDay.equalsIgnoreCase("1")) {
			recipeResponse.setActive(true);
		}
		ApiRequest request = createRequest(context, buildUrl(getRecipeAction), recipeResponse, 1);
		setParamIfPresent(request, "recipeId", recipeId);
		setParamIfPresent(request, "recipeOfTheDay", recipeOfTheDay);
		request.setSessionRequired(true);
		return request;
	}

	/**
	 * The signature argument is sent under the name receipt, and a session is required so that
	 * userID goes with the purchase data.
	 */
	public static ApiRequest verifyPurchase(Context context, String productId, String data, String signature) {
		BaseResponse verificationResponse = new BaseResponse();
		ApiRequest request = createRequest(context, clientSubscriptionDoneUrl, verificationResponse, 1);
		setParamIfPresent(request, "ProductID", productId);
		setParamIfPresent(request, "data", data);
		setParamIfPresent(request, "receipt", signature);
		request.setSessionRequired(true);
		return request;
	}

	/**
	 * Fixed endpoint with no parameters beyond the common ones and no session.
	 */
	public static ApiRequest checkForUpdates(Context context) {
		BaseResponse updateResponse = new VersionResponse();
		updateResponse.setActive(true);
		ApiRequest request = createRequest(context, checkForUpdatesUrl, updateResponse, 1);
		request.setSessionRequired(false);
		return request;
	}

	public static ApiRequest getForumSubjects(Context context, int expertType) {
		SubjectsResponse subjectListResponse = new SubjectsResponse();
		ApiRequest request = createRequest(context, buildUrl(forumGetSubjectsAction), subjectListResponse, 1);
		setParamIfPresent(request, "expertType", String.valueOf(expertType));
		request.setSessionRequired(true);
		return request;
	}

	/**
	 * Same action as getFollowsByType, but it names the user with userID and sends no session, so
	 * the caller's own id is never added.
	 */
	public static ApiRequest getFollowsForUser(Context context, int type, String userid) {
		FollowsResponse followsResponse = new FollowsResponse();
		ApiRequest request = createRequest(context, buildUrl(getFollowsAction), followsResponse, 1);
		setParamIfPresent(request, "type", String.valueOf(type));
		setParamIfPresent(request, "userID", userid);
		request.setSessionRequired(false);
		return request;
	}

	public static ApiRequest bookmarkRecipe(Context context, String recipeId) {
		BaseResponse bookmarkResponse = new BaseResponse();
		bookmarkResponse.setActive(true);
		ApiRequest request = createRequest(context, buildUrl(bookmarkRecipeAction), bookmarkResponse, 1);
		setParamIfPresent(request, "recipeID", recipeId);
		request.setSessionRequired(true);
		return request;
	}

	public static ApiRequest getCelebrityChefRecipe(Context context, String recipeId, String recipeOfTheDay) {
		BaseResponse celebrityChefRecipeResponse = new RecipeResponse();
		// Same rule as getRecipe: only "1" marks the response active.
		if (recipeOfTheDay != null && recipeOfTheDay.equalsIgnoreCase("1")) {
			celebrityChefRecipeResponse.setActive(true);
		}
		ApiRequest request = createRequest(context, buildUrl(getCelebrityChefRecipeAction), celebrityChefRecipeResponse, 1);
		setParamIfPresent(request, "recipeId", recipeId);
		setParamIfPresent(request, "recipeOfTheDay", recipeOfTheDay);
		request.setSessionRequired(true);
		return request;
	}

	public static ApiRequest getProfile(Context context) {
		BaseResponse profileResponse = new ProfileResponse();
		profileResponse.setActive(true);
		ApiRequest request = createRequest(context, buildUrl(getProfileAction), profileResponse, 1);
		request.setSessionRequired(true);
		return request;
	}

	public static ApiRequest saveMessage(Context context, int expertType, String message) {
		BaseResponse saveMessageResponse = new BaseResponse();
		ApiRequest request = createRequest(context, buildUrl(saveMessageAction), saveMessageResponse, 1);
		setParamIfPresent(request, "expertType", String.valueOf(expertType));
		setParamIfPresent(request, "message", message);
		request.setSessionRequired(true);
		return request;
	}

	public static ApiRequest removeFromRecipeBox(Context context, String recipeId) {
		BaseResponse removeFromRecipeBoxResponse = new BaseResponse();
		removeFromRecipeBoxResponse.setActive(true);
		ApiRequest request = createRequest(context, buildUrl(removeFromRecipeBoxAction), removeFromRecipeBoxResponse, 1);
		setParamIfPresent(request, "recipeID", recipeId);
		request.setSessionRequired(true);
		return request;
	}

	public static ApiRequest addComment(Context context, String comment, String recipeId) {
		BaseResponse addCommentResponse = new BaseResponse();
		addCommentResponse.setActive(true);
		ApiRequest request = createRequest(context, buildUrl(addCommentAction), addCommentResponse, 1);
		setParamIfPresent(request, "Comment", comment);
		setParamIfPresent(request, "recipeId", recipeId);
		request.setSessionRequired(true);
		return request;
	}

	public static ApiRequest deleteProfileImage(Context context) {
		BaseResponse response = new BaseResponse();
		response.setActive(true);
		ApiRequest request = createRequest(context, buildUrl(deleteProfileImageAction), response, 1);
		request.setSessionRequired(true);
		return request;
	}

	public static ApiRequest contactUs(Context context, String message) {
		BaseResponse contactUsResponse = new BaseResponse();
		contactUsResponse.setActive(true);
		ApiRequest request = createRequest(context, buildUrl(contactUsAction), contactUsResponse, 1);
		setParamIfPresent(request, "message", message);
		request.setSessionRequired(true);
		return request;
	}

	public static ApiRequest rateRecipe(Context context, String recipeId, String rate) {
		BaseResponse rateRecipeResponse = new BaseResponse();
		rateRecipeResponse.setActive(true);
		ApiRequest request = createRequest(context, buildUrl(rateRecipeAction), rateRecipeResponse, 1);
		setParamIfPresent(request, "recipeID", recipeId);
		setParamIfPresent(request, "rate", rate);
		request.setSessionRequired(true);
		return request;
	}

	public static ApiRequest subscribe(Context context) {
		BaseResponse response = new BaseResponse();
		response.setActive(true);
		ApiRequest request = createRequest(context, subscribeUrl, response, 1);
		request.setSessionRequired(false);
		return request;
	}

	public static ApiRequest getUserProfile(Context context, String viewedid) {
		ProfileResponse profileResponse = new ProfileResponse();
		ApiRequest request = createRequest(context, buildUrl(getUserProfileAction), profileResponse, 1);
		setParamIfPresent(request, "viewedid", viewedid);
		request.setSessionRequired(true);
		return request;
	}

	/**
	 * Passes a null old token to registerPush, so oldtoken is left out.
	 */
	public static ApiRequest registerDevice(Context context, String token, String activated) {
		return registerPush(context, token, null, activated);
	}

	public static ApiRequest unsubscribe(Context context) {
		BaseResponse response = new BaseResponse();
		ApiRequest request = createRequest(context, unsubscribeUrl, response, 1);
		request.setSessionRequired(false);
		return request;
	}

	/**
	 * Runs without a session; the code is sent only when it is not null.
	 */
	public static ApiRequest submitVerificationCode(Context context, String vCode) {
		BaseResponse response = new BaseResponse();
		response.setActive(true);
		ApiRequest request = createRequest(context, submitVCodeUrl, response, 1);
		setParamIfPresent(request, "vCode", vCode);
		request.setSessionRequired(false);
		return request;
	}

	/**
	 * Runs without a session despite using an action URL, so only the common parameters identify
	 * the caller.
	 */
	public static ApiRequest checkSubscription(Context context) {
		BaseResponse response = new BaseResponse();
		ApiRequest request = createRequest(context, buildUrl(checkSubscriptionAction), response, 1);
		request.setSessionRequired(false);
		return request;
	}

	/**
	 * Passes a SubscriptionInfo as the response handler and requires a session, so userID goes out
	 * when logged in.
	 */
	public static ApiRequest startSubscription(Context context) {
		SubscriptionInfo subscriptionInfo = new SubscriptionInfo();
		ApiRequest request = createRequest(context, subscribeActionUrl, subscriptionInfo, 1);
		request.setSessionRequired(true);
		return request;
	}

	// Builds a device id from the device id, SIM serial and Android id.
	public final static String getDeviceUuid( Context context ){
		// The cast throws when the context is not a ContextWrapper, and the telephony calls can
		// throw as well; buildCommonParams catches any of these and leaves deviceid out.
		final TelephonyManager tm = (TelephonyManager) ((ContextWrapper)context).getBaseContext().getSystemService( Context.TELEPHONY_SERVICE );
		final String tmDevice, tmSerial, androidId;
		// Concatenating with "" turns a null into the text "null", so a missing value still hashes
		// to a fixed number instead of failing.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		// The Android id hash fills the high 64 bits. In the low 64 bits, the device id hash is
		// shifted into the upper half and the SIM serial hash is ORed in.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String deviceId = deviceUuid.toString();
		return deviceId;
	}
	
	/**
	 * Rebuilt for every request, so stored preferences are read fresh each time. sandbox,
	 * osversion, appversion, client, format, language and phonelanguage are always present;
	 * mobileNumber and operator appear only when stored, and deviceid only when it can be
	 * computed.
	 */
	@SuppressLint("NewApi")
	public static List buildCommonParams(Context context) {
		List commonParams = new ArrayList();
		commonParams.add(new BasicNameValuePair("sandbox", "0"));
		if (CookPrefs.getMobile(context) != null) {
			commonParams.add(new BasicNameValuePair("mobileNumber", CookPrefs.getMobile(context)));
		}
		if (CookPrefs.getOperator(context) != null) {
			commonParams.add(new BasicNameValuePair("operator", CookPrefs.getOperator(context)));
		}
		commonParams.add(new BasicNameValuePair("osversion", String.valueOf(Build.VERSION.SDK_INT)));
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			commonParams.add(new BasicNameValuePair("appversion", info.versionName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Falls back to a fixed version string when the package lookup fails, so appversion is
			// always sent.
			commonParams.add(new BasicNameValuePair("appversion", "1.15"));
		}
		// Any failure while building the id leaves deviceid out instead of failing the request.
		try {
			String deviceUdid = getDeviceUuid(context);
			commonParams.add(new BasicNameValuePair("deviceid", deviceUdid));
		} catch (Exception e) {
		}
		commonParams.add(new BasicNameValuePair("client", "android"));
		commonParams.add(new BasicNameValuePair("format", "json"));
		// The value is null when no language preference is stored; the pair is added anyway.
		commonParams.add(new BasicNameValuePair("language", PreferenceManager.getDefaultSharedPreferences(context).getString("shushlang", null)));
		commonParams.add(new BasicNameValuePair("phonelanguage", Locale.getDefault().getLanguage()));
		return commonParams;
	}

	/**
	 * Returns this so that a factory call, setListener and execute can be chained.
	 */
	public ApiRequest setListener(ResponseCallback listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void execute(NameValuePair... extraParams) {
		// Added at send time rather than at construction, so logging in or out between creating
		// and executing a request changes whether userID is sent.
		if (sessionRequired && session.isLoggedIn()) {
			addParam("userID", session.getUserId());
		}
		// Extra parameters passed to execute go to the base class together with those already set
		// on the request.
		super.execute(extraParams);
	}
}
