/*
 * A background thread that uploads a recipe. Params go into the query string and up to three
 * images go in as multipart file parts. run builds the URL, resolves each image Uri to a file,
 * adds it under a fixed part name, executes the request, and finally calls notifyResult with 0 and
 * the response body, or with 1 and "ERROR". Setting cancelled makes UploadCancelListener stop the
 * body write at the next progress report.
 */
package mobi.ixtevan.cookandeat.util;

import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

public class RecipeUploader extends Thread {
    private Context context;

    private NotificationManager notificationManager;

    /**
     * Package-private so UploadCancelListener can read it on each progress report.
     */
    boolean cancelled = false;

    private List params;

    /**
     * Together with fallbackPath, working state for run's image loop; it is reset to null after
     * each image.
     */
    private String filePath;

    private String fallbackPath;

    private Uri[] imageUris = new Uri[3];

    private ResultCallback listener;

    /**
     * Looks up the MediaStore DATA column for a content Uri to get a file path. Returns null when
     * the query returns no cursor.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String result = null;
        String[] proj = {android.provider.MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            try {
                int column_index = cursor
                        .getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                result = cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    public RecipeUploader(Context context, int notificationId, Uri imageUri, Uri ingredientsUri,
                          Uri directionsUri, List params) {
        this.context = context;
        this.params = params;
        notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The slot order fixes the part names in run: 0 is image, 1 ingredientsSnapshot, 2
        // directionsSnapshot. A null Uri skips its part.
        imageUris[0] = imageUri;
        imageUris[1] = ingredientsUri;
        imageUris[2] = directionsUri;
    }

    /**
     * Runs on the uploader thread, not the UI thread. Does nothing if setListener was never
     * called, so set the listener before start.
     */
    public void notifyResult(int id, String data) {
        if (this.listener != null) {
            listener.onResult(id, data);
        }
    }

    @Override
    public void run() {
        try {
            HttpClient httpclient = new DefaultHttpClient();

            // Prepare a request context
            BasicHttpContext localContext = new BasicHttpContext();

            StringBuilder url = new StringBuilder(ApiRequest.backendUrl("http://www.recipe-upload.example/mobileapp/uploadRecipe.aspx"));
            url.append("?");
            // Builds name=value pairs joined by &. Values are UTF-8 URL-encoded and names are
            // added as they are; for example, [(a, "x y"), (b, "1")] gives ?a=x+y&b=1.
            for (int i = 0; i < params.size(); i++) {
                url.append(((NameValuePair) params.get(i)).getName()).append("=")
                        .append(URLEncoder
                                .encode(((NameValuePair) params.get(i)).getValue(), "UTF-8"));
                if (i != params.size() - 1) {
                    url.append("&");
                }
            }


            HttpPost httppost = new HttpPost(url.toString());

            CancellableUploadEntity entity = new CancellableUploadEntity();

            // set up a listener to abort the upload
            entity.setListener(new UploadCancelListener(this, entity));

            for (int i = 0; i < imageUris.length; i++) {
                if (imageUris[i] != null) {
                    File file = null;
                    if ((filePath != null) && (filePath.length() >= 1)) {
                        file = new File(filePath);
                    } else {
                        // Prefers the MediaStore path and falls back to the Uri's own path when
                        // the lookup returns null.
                        fallbackPath = imageUris[i].getPath();
                        filePath = getRealPathFromUri(context, imageUris[i]);
                        if (filePath != null) {
                            file = new File(filePath);
                        } else if (fallbackPath != null) {
                            file = new File(fallbackPath);
                        } else {
                            // If neither path is known, the whole upload ends with code 1 before
                            // any request is sent.
                            notifyResult(1, "ERROR");
                            return;
                        }
                    }

                    if (i == 0) {
                        entity.addPart("image", new FileBody(file, "image/jpeg"));
                    } else if (i == 1) {
                        entity.addPart("ingredientsSnapshot", new FileBody(file, "image/jpeg"));
                    } else if (i == 2) {
                        entity.addPart("directionsSnapshot", new FileBody(file, "image/jpeg"));
                    }

                    // Each call sets the same entity, which holds every part added so far.
                    httppost.setEntity(entity);

                    // each image resolves its own path
                    filePath = null;
                }
            }

            // here's what can take a while.
            HttpResponse response = httpclient.execute(httppost, localContext);

            // read the result from the server
            String responseString = EntityUtils.toString(response.getEntity());
            notifyResult(0, responseString);
        } catch (Exception e) {
            e.printStackTrace();
            notifyResult(1, "ERROR");
        }
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

}
