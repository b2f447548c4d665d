/*
 * Uploads an image as a multipart POST on its own thread. run resolves a file path for the content
 * Uri, first from the MediaStore DATA column and otherwise from the Uri's own path. It builds a
 * query string from the name/value pairs, attaches the file as an image/jpeg part named Image, and
 * sends it with Apache HttpClient. The outcome goes to the StatusCallback set with setListener:
 * code 0 with the response body, or code 1 with "ERROR" on failure. Set the listener before start,
 * since results are dropped while none is set.
 */
package mobi.ixtevan.cookandeat.util;

import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

@SuppressWarnings("rawtypes")
public class ProfileImageUploader extends Thread {
	private Context context;
	private List params;
	private StatusCallback listener;
	private NotificationManager notificationManager;
	boolean cancelled = false;
	private Uri uri;
	/**
	 * Path resolved by an earlier run. When it is non-empty, run reuses it without querying again.
	 */
	private String cachedPath;
	private String originalPath;

	@SuppressWarnings("rawtypes")
	public ProfileImageUploader(Context context, int iconResourceId, Uri imageUri,
			List params) {
		this.context = context;
		this.uri = imageUri;
		this.params = params;

		notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Returns null when the resolver yields no cursor. The cursor is closed in finally even if
	 * reading the column throws.
	 */
	public static String getPathFromUri(Context context, Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(contentUri, proj,
				null, null, null);
		if (cursor != null) {
			try {
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				return cursor.getString(column_index);
			} finally {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Runs on whichever thread executes run, which is the upload thread when started with start().
	 */
	public void notifyResult(int res, String msg) {
		if (listener != null) {
			listener.onStatus(res, msg);
		}
	}

	public void setListener(StatusCallback listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			String photoPath;
			if (cachedPath != null && cachedPath.length() >= 1) {
				photoPath = cachedPath;
			} else {
				originalPath = uri.getPath();
				cachedPath = getPathFromUri(context, uri);
				if (cachedPath != null) {
					photoPath = cachedPath;
				} else {
					// Neither lookup produced a path, so the upload fails before any network work.
					if (originalPath == null) {
						notifyResult(1, "ERROR");
						return;
					} else {
						photoPath = originalPath;
					}
				}
			}
			File imageFile = new File(photoPath);
			HttpClient client = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();

			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(ApiRequest.backendUrl("https://www.api.example/mobileapp/saveProfileImage.aspx"));

			// parameters are sent in the query string, the image as a multipart body
			urlBuilder.append("?");
			// Example: pairs a=1 and b="x y" give "?a=1&b=x+y", with no "&" after the last pair.
			// An empty list leaves the URL ending in "?".
			for (int counter = 0; counter < params.size(); counter++) {
				urlBuilder.append(((NameValuePair) params.get(counter)).getName())
						.append("=")
						.append(URLEncoder.encode(
								((NameValuePair) params.get(counter)).getValue(),
								"UTF-8"));
				if (counter != params.size() - 1) {
					urlBuilder.append("&");
				}
			}
			HttpPost post = new HttpPost(urlBuilder.toString());
			CancellableUploadEntity ent = new CancellableUploadEntity();
			ent.setListener(new OwnerCancelListener(this, ent));
			ent.addPart("Image", new org.apache.http.entity.mime.content.FileBody(imageFile,
					"image/jpeg"));
			post.setEntity(ent);

			// Blocks this thread until the server answers. The body is then read in full as a
			// string.
			HttpResponse response = client.execute(post, localContext);

			String responseString = EntityUtils
					.toString(response.getEntity());
			notifyResult(0, responseString);
		} catch (Exception e) {
			e.printStackTrace();
			notifyResult(1, "ERROR");
		}
	}
}
