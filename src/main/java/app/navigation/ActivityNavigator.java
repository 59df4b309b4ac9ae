package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

/**
 * Opens the app's screens. Parameters arrive either as a map, whose entries become intent extras
 * of the value's own type (an Integer is read back with getIntExtra, a String with
 * getStringExtra, ...), or as a Bundle, which is added as it is. The many names below are the
 * ones the screens call; they all open the same way. A plain Context that is not an Activity gets
 * FLAG_ACTIVITY_NEW_TASK.
 */
public final class ActivityNavigator {

    /** Request code of the screens opened for a result (address picker, phone change). */
    public static final int REQUEST_CODE = 1001;

    /** The article chapter page, which the chapter-only calls open. */
    public static final String CHAPTER_ACTIVITY = "com.tellario.vision.ui.article.ArticleDetailsActivity";

    private ActivityNavigator() {
    }

    public static void start(Context context, Class<?> target) {
        launch(context, null, target, false);
    }

    public static void start(Context context, Object params, Class<?> target) {
        launch(context, params, target, false);
    }

    public static void navigate(Context context, Class<?> target) {
        launch(context, null, target, false);
    }

    public static void navigate(Context context, Object params, Class<?> target) {
        launch(context, params, target, false);
    }

    /** Opens an article chapter (com.tellario.vision.ui.article.ArticleDetailsActivity) with the chapter parameters. */
    public static void navigate(Context context, Object params) {
        launchChapter(context, params);
    }

    /** Opens an article chapter (com.tellario.vision.ui.article.ArticleDetailsActivity) with the chapter parameters. */
    public static void navigateToChapter(Context context, Object params) {
        launchChapter(context, params);
    }

    public static void open(Context context, Class<?> target) {
        launch(context, null, target, false);
    }

    public static void open(Context context, Object params, Class<?> target) {
        launch(context, params, target, false);
    }

    /** Opens an article chapter (com.tellario.vision.ui.article.ArticleDetailsActivity) with the chapter parameters. */
    public static void open(Context context, Object params) {
        launchChapter(context, params);
    }

    public static void openActivity(Context context, Object params, Class<?> target) {
        launch(context, params, target, false);
    }

    public static void openWithParams(Context context, Object params, Class<?> target) {
        launch(context, params, target, false);
    }

    /** Opens the screen for a result, delivered to onActivityResult with {@link #REQUEST_CODE}. */
    public static void openForResult(Context context, Object params, Class<?> target) {
        launch(context, params, target, true);
    }

    /** Opens the screen for a result, delivered to onActivityResult with {@link #REQUEST_CODE}. */
    public static void openWithParamsForResult(Context context, Object params, Class<?> target) {
        launch(context, params, target, true);
    }

    public static void startActivity(Context context, Class<?> target) {
        launch(context, null, target, false);
    }

    /**
     * Opens the screen for a result ({@link #REQUEST_CODE}): the find-password screen closes when
     * the password screen it opens this way reports RESULT_OK.
     */
    public static void startActivity(Context context, Object params, Class<?> target) {
        launch(context, params, target, true);
    }

    public static void startActivityWithParams(Context context, Object params, Class<?> target) {
        launch(context, params, target, false);
    }

    public static void startWithExtras(Context context, Object params, Class<?> target) {
        launch(context, params, target, false);
    }

    public static void startWithParams(Context context, Object params, Class<?> target) {
        launch(context, params, target, false);
    }

    private static void launchChapter(Context context, Object params) {
        if (context == null) {
            return;
        }
        Intent intent = intentFor(context, params, null);
        intent.setClassName(context, CHAPTER_ACTIVITY);
        startIntent(context, intent, false);
    }

    /** Builds the intent for the target screen with the given parameters (a Map or a Bundle). */
    public static Intent intentFor(Context context, Object params, Class<?> target) {
        Intent intent = target != null ? new Intent(context, target) : new Intent();
        if (params instanceof Bundle) {
            intent.putExtras((Bundle) params);
        } else if (params instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                if (entry.getKey() != null) {
                    putExtra(intent, String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        } else if (params != null) {
            throw new IllegalArgumentException("unsupported parameters: " + params.getClass().getName());
        }
        return intent;
    }

    private static void launch(Context context, Object params, Class<?> target, boolean forResult) {
        if (context == null || target == null) {
            return;
        }
        startIntent(context, intentFor(context, params, target), forResult);
    }

    private static void startIntent(Context context, Intent intent, boolean forResult) {
        if (context instanceof Activity) {
            if (forResult) {
                ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Puts one value under its own type; null values are left out. */
    private static void putExtra(Intent intent, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (int) (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (long) (Long) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (float) (Float) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (double) (Double) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (boolean) (Boolean) value);
        } else if (value instanceof Short) {
            intent.putExtra(key, (short) (Short) value);
        } else if (value instanceof Byte) {
            intent.putExtra(key, (byte) (Byte) value);
        } else if (value instanceof Character) {
            intent.putExtra(key, (char) (Character) value);
        } else if (value instanceof CharSequence) {
            intent.putExtra(key, (CharSequence) value);
        } else if (value instanceof Bundle) {
            intent.putExtra(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else {
            intent.putExtra(key, String.valueOf(value));
        }
    }
}
