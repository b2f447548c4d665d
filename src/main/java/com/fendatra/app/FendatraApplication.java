/*
 * Application subclass that, on creation, builds one process-wide settings object (typeface
 * resolver, logging flag and tag) if none exists yet, sets up the Universal Image Loader
 * singleton, and then calls the onReady hook. The settings live in a static field. The static
 * getters return that field, and the instance getters delegate to it, so every getter depends on
 * onCreate having run first. Two counters, adjusted by BaseActivity's lifecycle callbacks, let
 * hasResumedActivity and isInBackground report whether any activity is on screen.
 */
package com.fendatra.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.HttpClientImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.fendatra.util.font.AssetTypefaceResolver;
import com.fendatra.util.font.ViewTypefaceResolver;

import java.io.File;

import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class FendatraApplication extends Application implements LogSettings {

    /**
     * Set once in onCreate and left alone if already non-null, so a second onCreate keeps the
     * first settings.
     */
    private static LogSettings settings;

    public static LogSettings getSettings() {
        return settings;
    }

    /**
     * An alias to getSettings()
     *
     * @return the shared settings
     */
    public static LogSettings getSharedSettings() {
        return getSettings();
    }

    /**
     * SettingsReader is given the two keys with false and the package name as fallback values, and
     * the resolver comes from the overridable createTypefaceResolver.
     */
    private LogSettings createSettings() {
        LogSettingsBuilder builder = new LogSettingsBuilder();
        builder.setEnabledAndTag(SettingsReader.readBoolean(this, "com.fendatra.logging", false),
                SettingsReader.readString(this, "com.fendatra.logging.tag", getPackageName()));
        builder.setTypefaceResolver(createTypefaceResolver());
        return builder.build();
    }

    @Override
    public ViewTypefaceResolver getTypefaceResolver() {
        // Delegates to the static settings, which are only set once onCreate has run.
        return settings.getTypefaceResolver();
    }

    @Override
    public boolean isEnabled() {
        return settings.isEnabled();
    }

    @Override
    public String getTag() {
        return settings.getTag();
    }

    /**
     * Live activity count, raised in BaseActivity.onCreate and lowered in onDestroy.
     */
    private int activeCount = 0;
    /**
     * Resumed activity count, raised in onResume and lowered in onPause. Both counters stay
     * correct only if every increment is paired with its decrement.
     */
    private int resumedCount = 0;

    public void decrementActiveCount() {
        activeCount--;
    }

    public void incrementActiveCount() {
        activeCount++;
    }

    public void incrementResumedCount() {
        resumedCount++;
    }

    public void decrementResumedCount() {
        resumedCount--;
    }

    public boolean hasResumedActivity() {
        return resumedCount > 0;
    }

    /**
     * @return true if an activity is active, but none are resumed. Thus, the
     * app is in the background.
     */
    public boolean isInBackground() {
        // Example: one activity created but paused gives activeCount 1 and resumedCount 0, so this
        // returns true. With no activity created, it returns false even though nothing is resumed.
        return activeCount > 0 && resumedCount == 0;
    }

    /**
     * Empty hook that onCreate calls last, once the settings and image loader are ready.
     */
    public void onReady() {
    }

    /**
     * Consulted only when the static settings are first built, so an override takes effect only on
     * that first build.
     */
    protected ViewTypefaceResolver createTypefaceResolver() {
        return AssetTypefaceResolver.getInstance(this);
    }

    protected void initImageLoader() {
        // Cached image files go in an app-specific directory whose path ends with the package
        // name.
        File cacheDir = StorageUtils.getOwnCacheDirectory(this,
                "shushspace/imagecache/" + getPackageName());

        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        int width;
        // Before HONEYCOMB_MR2, the older getWidth/getHeight calls are used. From that level on,
        // getSize fills a Point.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            width = display.getWidth();
        } else {
            Point size = new Point();
            display.getSize(size);
            width = size.x;
        }

        int height;
        // Same version split as for width. Width and height cap the size of bitmaps kept in
        // memory, through memoryCacheExtraOptions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            height = display.getHeight();
        } else {
            Point size = new Point();
            display.getSize(size);
            height = size.y;
        }

        BasicHttpParams httpParams = new BasicHttpParams();
        // Stale checking is off, which avoids an extra check per request. Connect and read
        // timeouts are 10 seconds each, the socket buffer is 8 KB, and redirects are followed.
        HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        HttpConnectionParams.setSoTimeout(httpParams, 10000);
        HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
        HttpClientParams.setRedirecting(httpParams, true);
        HttpProtocolParams.setUserAgent(httpParams, "ANDROID-FENDATRA-LOADER");

        // Setup connection manager
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        // A thread-safe manager lets the loader's worker threads share one HttpClient.
        ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(httpParams, registry);

        // Three threads take the newest request first. Only one size per image is kept in a
        // weak-reference memory cache. Disc files are named by MD5 hash and expire after 172800
        // seconds (two days). By default, images are cached on disc and in memory, scaled exactly,
        // and decoded as RGB_565.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(width, height)
                .threadPoolSize(3)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .discCache(new LimitedAgeDiscCache(cacheDir, 172800L))
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .imageDownloader(new HttpClientImageDownloader(this, new DefaultHttpClient(manager, httpParams)))
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheOnDisc().cacheInMemory()
                        .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build());

        // Loader debug logs follow the same flag as app logging.
        if (isEnabled()) {
            config.writeDebugLogs();
        }

        // ImageLoader must be initialised before any use, and onCreate does this at startup.
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * Final, so subclasses cannot reorder startup. They customize it through
     * createTypefaceResolver, initImageLoader and onReady.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        // Settings must exist before initImageLoader runs, because it calls isEnabled, which reads
        // them.
        if (settings == null) {
            settings = createSettings();
        }

        initImageLoader();

        onReady();
    }
}
