// Stand-in for AndroidPicker's UnitDateFormatter (library not served; the app's files name it k1.f):
// labels wheel values with the Chinese units 年, 月 and 日.
package k1;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;

public class f implements DateFormatter {

    @Override
    public String formatYear(int year) {
        return year + "年";
    }

    @Override
    public String formatMonth(int month) {
        return (month < 10 ? "0" + month : String.valueOf(month)) + "月";
    }

    @Override
    public String formatDay(int day) {
        return (day < 10 ? "0" + day : String.valueOf(day)) + "日";
    }
}
