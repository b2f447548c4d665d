/*
 * Stand-in for the app's web backend: the recipe site's /mobileapp/*.aspx actions and its two multipart
 * uploads, the vendor's /app/*.php push, version and subscription services, and the carrier's
 * /service/MSISDNGet.php page. A small HTTP server on this machine that keeps in memory, per run, what
 * the app sends, starting from stubs/backend/seed.json (read relative to the working directory).
 * Billing stays in force: nobody is subscribed until a test calls subscribe(...) in-process. The carrier
 * flow follows the request's operator code (the SIM's MCC+MNC): an operator of seed.json bills by SMS
 * or on the web; any other code has no carrier billing and is sent to the app store.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class BackendServer implements HttpHandler {
	private static final String DIR = "stubs/backend/";
	private static final int PAGE_SIZE = 10;
	private static final String[] USER_FIELDS = {"email", "password", "firstName", "lastName", "gender", "country", "phone", "facebookID"};
	private static final Set<String> LOGIN_REQUIRED = new HashSet<String>(Arrays.asList("addcomment", "raterecipe",
			"bookmarkrecipe", "removefromrecipebox", "getprofile", "followuser", "deleteprofileimage", "getmessages", "savemessage",
			"forumaddsubject", "forumaddsubjectreply"));

	private final JSONObject seed;
	private final JSONArray cuisines, chefs, subjects, operators;
	private final JSONObject experts;
	private final Map<String, JSONObject> recipes = new LinkedHashMap<String, JSONObject>();
	private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	private final Map<String, Set<String>> boxes = new HashMap<String, Set<String>>();
	private final Map<String, Set<String>> follows = new HashMap<String, Set<String>>();
	private final Map<String, JSONArray> threads = new HashMap<String, JSONArray>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Map<String, String> pushTokens = new HashMap<String, String>();
	private final Set<String> subscribers = new HashSet<String>();
	private final Map<String, Set<String>> devices = new HashMap<String, Set<String>>();
	private final List<String> feedback = new ArrayList<String>();
	private Boolean upgrade;
	private int nextId = 1000;
	private String origin;
	private HttpServer server;

	public BackendServer() throws Exception {
		seed = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR + "seed.json")), StandardCharsets.UTF_8));
		cuisines = seed.getJSONArray("cuisines");
		chefs = seed.getJSONArray("chefs");
		subjects = seed.getJSONArray("subjects");
		experts = seed.getJSONObject("experts");
		operators = seed.getJSONArray("operators");
		for (int i = 0; i < seed.getJSONArray("users").length(); i++) {
			JSONObject u = seed.getJSONArray("users").getJSONObject(i);
			users.put(u.getString("id"), u);
		}
		for (int i = 0; i < seed.getJSONArray("recipes").length(); i++) {
			JSONObject r = seed.getJSONArray("recipes").getJSONObject(i);
			JSONArray comments = r.optJSONArray("comments") != null ? r.getJSONArray("comments") : new JSONArray();
			for (int c = 0; c < comments.length(); c++) {
				comments.getJSONObject(c).put("id", newId()).put("time", System.currentTimeMillis());
			}
			r.put("comments", comments).put("cuisine", r.optString("cuisine", cuisineOf(r.optString("categoryId"), "code")));
			recipes.put(r.getString("id"), r);
		}
		for (int i = 0; i < seed.getJSONArray("follows").length(); i++) {
			following(seed.getJSONArray("follows").getJSONArray(i).getString(0)).add(seed.getJSONArray("follows").getJSONArray(i).getString(1));
		}
		for (Iterator<String> k = seed.getJSONObject("boxes").keys(); k.hasNext();) {
			String uid = k.next();
			for (int i = 0; i < seed.getJSONObject("boxes").getJSONArray(uid).length(); i++) {
				box(uid).add(seed.getJSONObject("boxes").getJSONArray(uid).getString(i));
			}
		}
	}

	public BackendServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
		return this;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getOrigin() {
		return "http://localhost:" + getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The only way to make a subscriber: a test's own call, with a deviceid, or with a user id, which
	 * counts for the devices that the user has logged in or registered from.
	 */
	public synchronized void subscribe(String userIdOrDeviceId) {
		subscribers.add(userIdOrDeviceId);
	}

	/** Makes checkforupdates.php announce an upgrade, forced or optional; null: no upgrade. */
	public synchronized void announceUpgrade(Boolean forced) {
		upgrade = forced;
	}

	public synchronized String getLastFeedback() {
		return feedback.isEmpty() ? null : feedback.get(feedback.size() - 1);
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getOrigin());
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String host = ex.getRequestHeaders().getFirst("Host");
			origin = "http://" + (host != null ? host : "localhost:" + getPort());
			String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			byte[] body = ex.getRequestBody().readAllBytes();
			Map<String, String> p = parse(ex.getRequestURI().getRawQuery(), new HashMap<String, String>());
			if (type.startsWith("application/x-www-form-urlencoded")) {
				parse(new String(body, StandardCharsets.UTF_8), p);
			}
			if (path.startsWith("/images/") && Files.isRegularFile(Paths.get(DIR + "images", name))) {
				send(ex, 200, "image/png", Files.readAllBytes(Paths.get(DIR + "images", name)));
			} else if (path.startsWith("/uploads/") && files.containsKey("uploads/" + name)) {
				send(ex, 200, "image/jpeg", files.get("uploads/" + name));
			} else if (path.equals("/service/MSISDNGet.php")) {
				String mobile = URLEncoder.encode(p.containsKey("mobile") ? p.get("mobile") : seed.getString("mobile"), "UTF-8");
				html(ex, "<script>location.href='/service/MSISDNDone?mobile=" + mobile + "';</script>");
			} else if (path.equals("/service/MSISDNDone")) {
				html(ex, "Done.");
			} else if (path.startsWith("/recipes/") && recipes.containsKey(name)) {
				html(ex, "<h1>" + recipes.get(name).getString("title").replace("<", "&lt;") + "</h1>");
			} else if (name.equals("uploadRecipe.aspx") || name.equals("saveProfileImage.aspx")) {
				boolean done = upload(name, p, type.startsWith("multipart/") ? multipart(body, type) : new HashMap<String, byte[]>());
				send(ex, 200, "text/plain", (done ? "{\"response\":\"success\"}" : "error").getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/mobileapp/") && name.endsWith(".aspx")) {
				JSONObject reply = action(name.substring(0, name.length() - 5).toLowerCase(Locale.ROOT), p);
				if (users.containsKey(reply.optString("memberID")) && has(p, "deviceid")) {
					devices.computeIfAbsent(reply.getString("memberID"), k -> new HashSet<String>()).add(p.get("deviceid"));
				}
				if (reply.optString("response").equals("success") && !subscribed(p)) {
					reply.put("androidBlocked", "true");
				}
				json(ex, reply);
			} else if (path.startsWith("/app/") && name.endsWith(".php")) {
				json(ex, php(name, p));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject action(String action, Map<String, String> p) throws Exception {
		String uid = p.get("userID");
		JSONObject me = uid == null ? null : users.get(uid), r;
		if (me == null && LOGIN_REQUIRED.contains(action)) {
			return fail("Please log in first.");
		}
		List<JSONObject> list = new ArrayList<JSONObject>();
		switch (action) {
		case "getcuisines":
			return ok().put("cuisines", cuisines);
		case "checksubscription":
			return ok();
		case "getcelebritychefcategories":
			for (int i = 0; i < chefs.length(); i++) {
				if (chefs.getJSONObject(i).getString("id").equals(p.get("ChefID"))) {
					return ok().put("categories", chefs.getJSONObject(i).getJSONArray("categories"));
				}
			}
			return fail("Unknown chef.");
		case "getrecipes":
		case "getcelebritychefrecipes":
			for (JSONObject each : recipes.values()) {
				String category = each.optString("categoryId");
				if (p.containsKey("categoryId") ? category.equals(p.get("categoryId")) : cuisineOf(category, "id").isEmpty() == action.contains("chef")) {
					list.add(each);
				}
			}
			Collections.reverse(list);
			if ("1".equals(p.get("filter")) || "2".equals(p.get("filter"))) {
				list.sort(Comparator.comparingDouble((JSONObject each) -> "1".equals(p.get("filter")) ? rating(each) : each.optInt("views")).reversed());
			}
			return page(items(list, uid), p, "recipes");
		case "getrecipe":
		case "getcelebritychefrecipe":
			r = recipes.get(p.containsKey("recipeId") ? p.get("recipeId") : seed.getString("recipeOfTheDay"));
			if (r == null) {
				return fail("Recipe not found.");
			}
			r.put("views", r.optInt("views") + 1);
			return detail(r, uid).put("response", "success");
		case "getcomments":
		case "addcomment":
			r = recipes.get(p.get("recipeId"));
			if (r == null || action.equals("addcomment") && !has(p, "Comment")) {
				return fail(r == null ? "Recipe not found." : "Please write a comment.");
			}
			if (action.equals("addcomment")) {
				r.getJSONArray("comments").put(new JSONObject().put("id", newId()).put("userID", uid).put("comment", p.get("Comment"))
						.put("time", System.currentTimeMillis()));
				return ok();
			}
			for (int i = r.getJSONArray("comments").length() - 1; i >= 0; i--) {
				JSONObject c = r.getJSONArray("comments").getJSONObject(i), u = users.get(c.optString("userID"));
				String language = has(p, "phonelanguage") ? p.get("phonelanguage") : "en";
				list.add(new JSONObject().put("id", c.get("id")).put("comment", c.get("comment")).put("userID", c.get("userID"))
						.put("fullName", fullName(u)).put("image", u == null ? "" : u.optString("image"))
						.put("location", u == null ? "" : u.optString("country"))
						.put("submitDate", new SimpleDateFormat("dd-MMM-yyyy", new Locale(language)).format(new Date(c.getLong("time")))));
			}
			return page(list, p, "comments");
		case "raterecipe":
		case "bookmarkrecipe":
		case "removefromrecipebox":
			r = recipes.get(p.get("recipeID"));
			int rate = has(p, "rate") ? Integer.parseInt(p.get("rate")) : 0;
			if (r == null || action.equals("raterecipe") && (rate < 1 || rate > 5)) {
				return fail("Recipe not found.");
			}
			if (action.equals("raterecipe")) {
				r.getJSONObject("ratings").put(uid, rate);
			} else if (action.equals("bookmarkrecipe")) {
				box(uid).add(p.get("recipeID"));
			} else {
				box(uid).remove(p.get("recipeID"));
			}
			return ok();
		case "getrecipebox":
			for (String id : box(uid)) {
				list.add(0, recipes.get(id));
			}
			return page(items(list, uid), p, "recipes");
		case "searchrecipes":
		case "getvideos":
			for (JSONObject each : recipes.values()) {
				if (action.equals("getvideos") ? each.optString("video").length() > 0 && matches(each, Collections.singletonMap("keyword", p.get("keyword")))
						: matches(each, p)) {
					list.add(0, each);
				}
			}
			return page(items(list, uid), p, action.equals("getvideos") ? "videos" : "recipes");
		case "login":
			for (JSONObject u : users.values()) {
				if (u.getString("email").equalsIgnoreCase(p.get("email")) && u.getString("password").equals(p.get("password"))) {
					return ok().put("memberID", u.getString("id"));
				}
			}
			return fail("Wrong e-mail or password.");
		case "fblogin":
			r = has(p, "facebookID") ? find("facebookID", p.get("facebookID")) : null;
			return ok().put("memberID", r == null ? "0" : r.getString("id"));
		case "saveuserinfo":
			r = find("email", p.get("email"));
			if (r != null && r != me) {
				return fail("This e-mail is already registered.");
			}
			if (me == null && (!has(p, "email") || !has(p, "password"))) {
				return fail("E-mail and password are required.");
			}
			if (me == null) {
				me = new JSONObject().put("id", newId()).put("image", "");
				users.put(me.getString("id"), me);
			}
			for (String key : USER_FIELDS) {
				if (p.get(key) != null && (has(p, key) || !key.equals("password"))) {
					me.put(key, p.get(key));
				}
			}
			return ok().put("memberID", me.getString("id"));
		case "forgotpassword":
			return find("email", p.get("email")) == null ? fail("This e-mail is not registered.")
					: ok().put("responseMsg", "A new password has been sent to your e-mail.");
		case "getprofile":
			return profile(me, uid);
		case "getuserprofile":
			r = users.get(p.get("viewedid"));
			return r == null ? fail("User not found.") : profile(r, uid);
		case "followuser":
			if (!users.containsKey(p.get("followedid")) || p.get("followedid").equals(uid)) {
				return fail("User not found.");
			}
			if ("1".equals(p.get("follow"))) {
				following(uid).add(p.get("followedid"));
			} else {
				following(uid).remove(p.get("followedid"));
			}
			return ok();
		case "getfollows":
			for (String id : "1".equals(p.get("type")) ? following(uid) : followers(uid)) {
				JSONObject u = users.get(id);
				list.add(new JSONObject().put("id", id).put("name", fullName(u)).put("country", u.optString("country")).put("image", u.optString("image")));
			}
			return ok().put("followscount", list.size()).put("follows", new JSONArray(list));
		case "deleteprofileimage":
			me.put("image", "");
			return ok();
		case "contactus":
			if (!has(p, "message")) {
				return fail("Please write a message.");
			}
			feedback.add(p.get("message"));
			return ok();
		case "getmessages":
		case "savemessage":
			JSONObject expert = experts.optJSONObject(p.getOrDefault("expertType", ""));
			if (expert == null || action.equals("savemessage") && !has(p, "message")) {
				return fail(expert == null ? "Unknown expert." : "Please write a question.");
			}
			JSONArray thread = threads.get(uid + "/" + p.get("expertType"));
			if (thread == null) {
				// The app shows the first 10 characters of the user's dates and the first 8 of the expert's.
				String date = new SimpleDateFormat("dd/MM/yy HH:mm", Locale.ENGLISH).format(new Date());
				thread = new JSONArray().put(new JSONObject().put("id", newId()).put("text", expert.getString("welcome")).put("date", date).put("isYou", "false"));
				threads.put(uid + "/" + p.get("expertType"), thread);
			}
			if (action.equals("savemessage")) {
				thread.put(new JSONObject().put("id", newId()).put("text", p.get("message")).put("date", now()).put("isYou", "true"));
				return ok();
			}
			for (int i = 0; i < thread.length(); i++) {
				list.add(new JSONObject(thread.getJSONObject(i).toString()).put("image", me.optString("image"))
						.put("expertName", expert.getString("name")).put("expertImage", expert.getString("image")));
			}
			return page(list, p, "messages");
		case "forumgetsubjects":
			for (int i = subjects.length() - 1; i >= 0; i--) {
				if (subjects.getJSONObject(i).getString("expertType").equals(p.get("expertType"))) {
					list.add(post(subjects.getJSONObject(i), p.get("expertType")));
				}
			}
			return ok().put("subjects", new JSONArray(list));
		case "forumaddsubject":
			if (!experts.has(p.getOrDefault("expertType", "")) || !has(p, "shortText")) {
				return fail("Please write a subject.");
			}
			subjects.put(new JSONObject().put("id", newId()).put("expertType", p.get("expertType")).put("userId", uid).put("shortText", p.get("shortText"))
					.put("longText", p.getOrDefault("longText", "")).put("date", now().substring(0, 10)).put("replies", new JSONArray()));
			return ok();
		case "forumgetsubjectreplies":
		case "forumaddsubjectreply":
			for (int i = 0; i < subjects.length(); i++) {
				JSONObject subject = subjects.getJSONObject(i);
				if (subject.getString("id").equals(p.get("subjectID"))) {
					if (action.equals("forumaddsubjectreply")) {
						if (!has(p, "reply")) {
							return fail("Please write a reply.");
						}
						subject.getJSONArray("replies").put(new JSONObject().put("id", newId()).put("userId", uid).put("text", p.get("reply"))
								.put("date", now().substring(0, 10)).put("byExpert", "false"));
						return ok();
					}
					for (int j = 0; j < subject.getJSONArray("replies").length(); j++) {
						list.add(post(subject.getJSONArray("replies").getJSONObject(j), subject.getString("expertType")));
					}
					return page(list, p, "replies");
				}
			}
			return fail("Subject not found.");
		default:
			return fail("Unknown action.");
		}
	}

	private JSONObject php(String name, Map<String, String> p) throws Exception {
		boolean paid = subscribed(p);
		JSONObject operator = null;
		for (int i = 0; i < operators.length(); i++) {
			if (operators.getJSONObject(i).getString("code").equals(p.get("operator"))) {
				operator = operators.getJSONObject(i);
			}
		}
		String billing = operator == null ? "" : operator.getString("billing");
		switch (name) {
		case "registerpush.php":
			pushTokens.put(p.get("deviceid"), p.get("token"));
			return new JSONObject().put("status", "success");
		case "getOperator.php":
			return ok().put("valid", "true").put("subscribed", String.valueOf(paid)).put("operator", operator != null ? operator : operators.getJSONObject(0));
		case "checkforupdates.php":
			if (upgrade == null) {
				return ok().put("upgradeavailable", "false");
			}
			return ok().put("upgradeavailable", "true").put("forceupgrade", String.valueOf(upgrade)).put("versionlink", "market://details?id=mobi.ixtevan.cookandeat")
					.put("versiontitle", "New version").put("versionmessage", "A new version of the app is available.");
		case "subscribeAction.php":
			// Unsubscribed, the type names the same flow as the state: 0 SMS, 3 the web's code, 2 the app store.
			JSONObject reply = ok().put("sku", seed.getString("sku")).put("payload", p.containsKey("userID") ? p.get("userID") : p.getOrDefault("deviceid", ""));
			if (paid && billing.equals("sms")) {
				String body = "ar".equals(p.get("language")) ? "unsubArabicMsgBody" : "unsubEnglishMsgBody";
				return reply.put("state", 1).put("type", 5).put("message", "Your subscription is active.")
						.put("phone", operator.getString("unsubscribeShortCode")).put("body", operator.getString(body));
			} else if (paid) {
				return reply.put("state", 1).put("type", 4).put("message", "Your subscription is active.");
			} else if (billing.equals("sms")) {
				// The paywall sends smsAddress and smsBody, the menu's button phone and body.
				return reply.put("state", 0).put("type", 0).put("message", "Subscribe by SMS to see every recipe.")
						.put("smsAddress", operator.getString("subscribeShortCode")).put("smsBody", operator.getString("subscribeMessageBody"))
						.put("phone", operator.getString("subscribeShortCode")).put("body", operator.getString("subscribeMessageBody"));
			}
			int state = billing.equals("web") ? 3 : 2;
			return reply.put("state", state).put("type", state).put("message", "Subscribe to see every recipe.");
		case "clientSubscriptionDone.php":
			return paid ? ok() : fail("The purchase could not be verified.");
		case "subscribe.php":
			return paid ? ok().put("responseCode", "0") : ok().put("responseCode", "107").put("responseMsg", "Enter the code sent to you by SMS.");
		case "submitVCode.php":
			return paid ? ok().put("responseCode", "0") : fail("The code is not valid.");
		case "unsubscribe.php":
			if (!paid) {
				return fail("You are not subscribed.");
			}
			subscribers.removeIf(s -> counts(s, p.get("deviceid")));
			return ok().put("responseCode", "0");
		default:
			return fail("Unknown action.");
		}
	}

	private boolean upload(String name, Map<String, String> p, Map<String, byte[]> parts) throws Exception {
		JSONObject me = users.get(p.get("userID"));
		if (me == null || !parts.containsKey(name.startsWith("save") ? "Image" : "image")) {
			return false;
		}
		if (name.startsWith("save")) {
			me.put("image", store(parts.get("Image")));
			return true;
		}
		String id = newId(), category = p.getOrDefault("categoryId", "");
		JSONObject r = new JSONObject().put("id", id).put("categoryId", category).put("cuisine", cuisineOf(category, "code")).put("userId", me.getString("id"))
				.put("title", p.getOrDefault("title", "")).put("image", store(parts.get("image"))).put("description", p.getOrDefault("introduction", ""))
				.put("ingredients", lines(p.get("ingredients"))).put("directions", lines(p.get("directions"))).put("servers", p.getOrDefault("servingNumber", ""))
				.put("totalTime", p.getOrDefault("totalTime", "")).put("nutritionFacts", new JSONArray()).put("ratings", new JSONObject()).put("comments", new JSONArray());
		for (String snapshot : new String[] {"ingredientsSnapshot", "directionsSnapshot"}) {
			if (parts.containsKey(snapshot)) {
				r.put(snapshot, store(parts.get(snapshot)));
			}
		}
		recipes.put(id, r);
		return true;
	}

	private static JSONObject page(List<JSONObject> list, Map<String, String> p, String key) throws Exception {
		int page = has(p, "page") ? Math.max(1, Integer.parseInt(p.get("page"))) : 1;
		int from = Math.min(list.size(), (page - 1) * PAGE_SIZE), to = Math.min(list.size(), from + PAGE_SIZE);
		return ok().put(key, new JSONArray(list.subList(from, to))).put("lastPage", to == list.size() ? 1 : 0);
	}

	private List<JSONObject> items(List<JSONObject> list, String uid) throws Exception {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject r : list) {
			result.add(new JSONObject().put("id", r.getString("id")).put("title", r.getString("title")).put("image", r.optString("image"))
					.put("rating", String.valueOf(rating(r))).put("isFavorite", box(uid).contains(r.getString("id")) ? 1 : 0)
					.put("cuisine", r.optString("cuisine")).put("videoID", r.optString("videoID")));
		}
		return result;
	}

	private JSONObject detail(JSONObject r, String uid) throws Exception {
		JSONObject d = items(Collections.singletonList(r), uid).get(0), owner = users.get(r.optString("userId"));
		for (String key : new String[] {"categoryId", "description", "preperationTime", "servers", "totalTime", "video", "nutritionFacts", "views"}) {
			d.put(key, r.opt(key));
		}
		return d.put("directions", wrap(r.getJSONArray("directions"), "direction")).put("ingredients", wrap(r.getJSONArray("ingredients"), "ingredient"))
				.put("hasRated", uid != null && r.getJSONObject("ratings").has(uid) ? "1" : "0")
				.put("shareTitle", r.getString("title")).put("shareText", r.optString("description")).put("shareImage", r.optString("image"))
				.put("sharingDescription", r.optString("description")).put("sharingURL", origin + "/recipes/" + r.getString("id"))
				.put("userId", owner == null ? "0" : owner.getString("id")).put("userName", fullName(owner))
				.put("userImage", owner == null ? "" : owner.optString("image")).put("isYou", owner != null && owner.getString("id").equals(uid))
				.put("byExpert", false).put("expertImage", "");
	}

	/** Points of this run: 10 cook points per uploaded recipe, 1 eat point per rating or comment. */
	private JSONObject profile(JSONObject u, String viewer) throws Exception {
		String id = u.getString("id");
		int cook = 0, eat = 0;
		List<JSONObject> mine = new ArrayList<JSONObject>(), favorites = new ArrayList<JSONObject>();
		for (JSONObject r : recipes.values()) {
			if (id.equals(r.optString("userId"))) {
				cook += 10;
				mine.add(0, r);
			}
			eat += r.getJSONObject("ratings").has(id) ? 1 : 0;
			for (int i = 0; i < r.getJSONArray("comments").length(); i++) {
				eat += id.equals(r.getJSONArray("comments").getJSONObject(i).optString("userID")) ? 1 : 0;
			}
		}
		for (String recipeId : box(id)) {
			favorites.add(0, recipes.get(recipeId));
		}
		return ok().put("firstName", u.optString("firstName")).put("lastName", u.optString("lastName")).put("image", u.optString("image"))
				.put("email", id.equals(viewer) ? u.optString("email") : "").put("gender", u.optString("gender")).put("country", u.optString("country"))
				.put("totalCookPoints", cook).put("monthlyCookPoints", cook).put("totalEatPoints", eat).put("monthlyEatPoints", eat)
				.put("followingsnumber", following(id).size()).put("followersnumber", followers(id).size())
				.put("isFollowed", String.valueOf(following(viewer).contains(id)))
				.put("myrecipes", new JSONArray(items(mine, viewer))).put("favoritesrecipes", new JSONArray(items(favorites, viewer)));
	}

	/** A forum subject or reply as the app reads it; an expert's reply shows the expert's name and picture. */
	private JSONObject post(JSONObject s, String expertType) throws Exception {
		boolean byExpert = s.optString("byExpert").equals("true");
		JSONObject o = new JSONObject(s.toString()), u = byExpert ? experts.optJSONObject(expertType) : users.get(s.optString("userId"));
		o.remove("replies");
		return o.put("byExpert", String.valueOf(byExpert)).put("userName", byExpert ? u.optString("name") : fullName(u))
				.put("userImage", u == null ? "" : u.optString("image"));
	}

	/** Keyword in the title or ingredients, cuisine and category, calories and total fat at most, a nutrition fact by title. */
	private boolean matches(JSONObject r, Map<String, String> q) {
		String text = (r.optString("title") + " " + r.optJSONArray("ingredients")).toLowerCase(Locale.ROOT);
		return (!has(q, "keyword") || text.contains(q.get("keyword").toLowerCase(Locale.ROOT)))
				&& (!has(q, "cuisineid") || q.get("cuisineid").equals(cuisineOf(r.optString("categoryId"), "id")))
				&& (!has(q, "categoryid") || q.get("categoryid").equals(r.optString("categoryId")))
				&& (!has(q, "calories") || fact(r, "Calories") != null && number(fact(r, "Calories")) <= number(q.get("calories")))
				&& (!has(q, "totalFat") || fact(r, "Total Fat") != null && number(fact(r, "Total Fat")) <= number(q.get("totalFat")))
				&& (!has(q, "goodSourceOf") || fact(r, q.get("goodSourceOf")) != null);
	}

	private static String fact(JSONObject r, String title) {
		JSONArray facts = r.optJSONArray("nutritionFacts");
		for (int i = 0; facts != null && i < facts.length(); i++) {
			if (facts.optJSONObject(i).optString("title").equalsIgnoreCase(title)) {
				return facts.optJSONObject(i).optString("value");
			}
		}
		return null;
	}

	private static double number(String text) {
		return Double.parseDouble(text.trim().replaceAll("[^0-9.].*", ""));
	}

	private static double rating(JSONObject r) {
		JSONObject ratings = r.optJSONObject("ratings");
		double sum = 0;
		for (Iterator<String> k = ratings.keys(); k.hasNext();) {
			sum += ratings.optInt(k.next());
		}
		return ratings.length() == 0 ? 0 : Math.round(sum / ratings.length() * 2) / 2.0;
	}

	/** A field ("id" or "code") of the cuisine holding the category; "" for a chef's category. */
	private String cuisineOf(String category, String key) {
		for (int i = 0; i < cuisines.length(); i++) {
			JSONArray categories = cuisines.optJSONObject(i).optJSONArray("categories");
			for (int j = 0; j < categories.length(); j++) {
				if (categories.optJSONObject(j).optString("id").equals(category)) {
					return cuisines.optJSONObject(i).optString(key);
				}
			}
		}
		return "";
	}

	private Set<String> box(String uid) {
		return uid == null ? new HashSet<String>() : boxes.computeIfAbsent(uid, k -> new LinkedHashSet<String>());
	}

	private Set<String> following(String uid) {
		return uid == null ? new HashSet<String>() : follows.computeIfAbsent(uid, k -> new LinkedHashSet<String>());
	}

	private Set<String> followers(String uid) {
		Set<String> result = new LinkedHashSet<String>();
		for (Map.Entry<String, Set<String>> each : follows.entrySet()) {
			if (each.getValue().contains(uid)) {
				result.add(each.getKey());
			}
		}
		return result;
	}

	private JSONObject find(String key, String value) {
		for (JSONObject u : users.values()) {
			if (u.optString(key).equalsIgnoreCase(value)) {
				return u;
			}
		}
		return null;
	}

	private static String fullName(JSONObject u) {
		return u == null ? "" : (u.optString("firstName") + " " + u.optString("lastName")).trim();
	}

	private static JSONArray lines(String text) {
		JSONArray result = new JSONArray();
		for (String line : (text == null ? "" : text).split("\\r?\\n")) {
			if (line.trim().length() > 0) {
				result.put(line.trim());
			}
		}
		return result;
	}

	private static JSONArray wrap(JSONArray values, String key) throws Exception {
		JSONArray result = new JSONArray();
		for (int i = 0; i < values.length(); i++) {
			result.put(new JSONObject().put(key, values.getString(i)));
		}
		return result;
	}

	private String store(byte[] data) {
		String name = "uploads/" + newId() + ".jpg";
		files.put(name, data);
		return name;
	}

	private String newId() {
		return String.valueOf(nextId++);
	}

	private static String now() {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(new Date());
	}

	private boolean subscribed(Map<String, String> p) {
		return subscribers.stream().anyMatch(s -> counts(s, p.get("deviceid")));
	}

	/** Whether a subscriber, a deviceid or a user id, makes the device's requests a subscriber's. */
	private boolean counts(String subscriber, String device) {
		return subscriber.equals(device) || devices.getOrDefault(subscriber, Collections.<String>emptySet()).contains(device);
	}

	private static boolean has(Map<String, String> p, String key) {
		return p.get(key) != null && p.get(key).length() > 0;
	}

	private static JSONObject ok() throws Exception {
		return new JSONObject().put("response", "success");
	}

	private static JSONObject fail(String message) throws Exception {
		return new JSONObject().put("response", "fail").put("responseMsg", message);
	}

	private static Map<String, String> parse(String query, Map<String, String> into) throws IOException {
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (pair.length() > 0) {
				into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return into;
	}

	private static Map<String, byte[]> multipart(byte[] body, String type) {
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
			if (head > 0 && name.find() && name.start() < head) {
				parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
			}
		}
		return parts;
	}

	/** A copy with every stored path of a served file made an absolute URL on the request's origin. */
	private Object absolute(Object value) throws Exception {
		if (value instanceof JSONObject) {
			JSONObject copy = new JSONObject();
			for (Iterator<String> k = ((JSONObject) value).keys(); k.hasNext();) {
				String key = k.next();
				copy.put(key, absolute(((JSONObject) value).get(key)));
			}
			return copy;
		}
		if (value instanceof JSONArray) {
			JSONArray copy = new JSONArray();
			for (int i = 0; i < ((JSONArray) value).length(); i++) {
				copy.put(absolute(((JSONArray) value).get(i)));
			}
			return copy;
		}
		return value instanceof String && ((String) value).matches("(images|uploads|videos)/.*") ? origin + "/" + value : value;
	}

	private void json(HttpExchange ex, JSONObject reply) throws Exception {
		send(ex, 200, "application/json; charset=utf-8", absolute(reply).toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void html(HttpExchange ex, String body) throws IOException {
		send(ex, 200, "text/html; charset=utf-8", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length);
		ex.getResponseBody().write(data);
		ex.close();
	}
}
