package unnamed;

import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.core.graphics.ColorUtils;

import com.yn.www.entity.RGBData;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * HSL colour conversions plus small helpers: day stamps, bitmap rotation, number checks and
 * cursor rows to objects.
 */
public final class HslConverter {
    private static Application application;

    private HslConverter() {
    }

    public static void init(Application app) {
        application = app;
    }

    /**
     * The calendar day as yyyyMMdd, e.g. 20240305: equal for every moment of the same day.
     */
    public static int encodeDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Hue 0..360, lightness and saturation 0..100 to 0..255 channels.
     */
    public static RGBData toRgb(int h, int l, int s) {
        int color = ColorUtils.HSLToColor(new float[]{h % 360, s / 100f, l / 100f});
        RGBData rgb = new RGBData();
        rgb.setRd((color >> 16) & 0xff);
        rgb.setGd((color >> 8) & 0xff);
        rgb.setBd(color & 0xff);
        return rgb;
    }

    public static RGBData hslToRgb(int h, int l, int s) {
        return toRgb(h, l, s);
    }

    /**
     * [hue 0..360, saturation %, lightness %] of a colour.
     */
    public static int[] toHsl(int color) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        return new int[]{Math.round(hsl[0]) % 360, Math.round(hsl[1] * 100), Math.round(hsl[2] * 100)};
    }

    /**
     * [hue 0..360, lightness %, saturation %] of a colour: the order TonalFragment1 reads.
     */
    public static int[] colorToHsl(int color) {
        int[] hsl = toHsl(color);
        return new int[]{hsl[0], hsl[2], hsl[1]};
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Digits only; "" is not a number.
     */
    public static boolean isNumeric(String text) {
        return text.matches("[0-9]+");
    }

    /**
     * "07" has a leading zero, "0" and "255" do not.
     */
    public static boolean hasLeadingZero(String text) {
        return text.length() > 1 && text.charAt(0) == '0';
    }

    /**
     * One object per cursor row, each field filled from the column of the same name (case
     * ignored; booleans stored as 0/1). Closes the cursor.
     */
    public static <T> ArrayList<T> toList(Cursor cursor, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = constructor.newInstance();
                for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int index = cursor.getColumnIndex(field.getName().toLowerCase(Locale.ROOT));
                        if (index < 0 || Modifier.isStatic(field.getModifiers()) || cursor.isNull(index)) {
                            continue;
                        }
                        field.setAccessible(true);
                        field.set(item, read(cursor, index, field.getType()));
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        return cursor.getString(index);
    }
}
