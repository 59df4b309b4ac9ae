// Stand-in for AndroidPicker's DateEntity (library not served; the app's files name it j1.f): a
// calendar date (month 1-12).
package j1;

import java.util.Calendar;

public class f {

    private final int year;
    private final int month;
    private final int day;

    public f(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The date of a calendar. */
    public static f b(Calendar calendar) {
        return new f(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Today. */
    public static f d() {
        return b(Calendar.getInstance());
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** Comparable form yyyymmdd. */
    public int toValue() {
        return year * 10000 + month * 100 + day;
    }
}
