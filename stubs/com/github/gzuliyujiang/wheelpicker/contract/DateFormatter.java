// Stand-in for AndroidPicker's DateFormatter (library not served): how the date wheels label values.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface DateFormatter {

    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
