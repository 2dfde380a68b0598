package ch.nth.hauler;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * <code>AssetsRequest</code> extends the {@link Request} class
 * to provide access to asset data, utilising Android's Asset Manager.
 */
public class AssetsRequest extends Request {

    private final String path;
    private final Context context;

    /**
     * Factory method to create an AssetRequest instance
     *
     * @param context the application context
     * @param path the path of the resource within the assets folder
     * @return new <code>AssetRequest</code> instance
     */
    public static AssetsRequest create(Context context, String path) {
        return new AssetsRequest(context, path);
    }

    /**
     * Constructor
     *
     * @param context the application context
     * @param path the path of the resource within the assets folder
     */
    private AssetsRequest(Context context, String path) {
        // Only the application context is kept, so the request does not hold an Activity.
        this.context = context != null ? context.getApplicationContext() : null;
        this.path = path;
    }

    @Override
    public <T> Result<T> execute(ResponseParser<T> parser) {
        T value = null;
        Exception ex = null;

        try {
            final long startTime = SystemClock.elapsedRealtime();
            value = readAsset(parser);
            final long endTime = SystemClock.elapsedRealtime();

            // Timing is logged only when reading succeeds.
            Logger.logInfo("[%s] assets request duration - %dms",
                    getLogTag(), (endTime - startTime));
        } catch (Exception e) {
            ex = e;
            Logger.logFailure(e, "[%s] assets failed", getLogTag());
        }

        final Result<T> result = new Result<>();
        result.setValue(value);
        result.addRequestInfo(new SimpleRequestInfo("AssetsRequest", ex));

        return result;
    }

    private <T> T readAsset(ResponseParser<T> parser) throws Exception {
        InputStream is = null;

        // The arguments are checked before any asset is opened. An empty path is also rejected,
        // even though the message says null.
        if (context == null)
            throw new IllegalArgumentException("context == null");

        if (parser == null)
            throw new IllegalArgumentException("parser == null");

        if (TextUtils.isEmpty(path))
            throw new IllegalArgumentException("path == null");

        try {
            final AssetManager am = context.getAssets();
            is = am.open(path);

            return parser.parse(is);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
