package com.zaldaren.cpa.calendarView.custom;

import com.zaldaren.cpa.calendarView.WeekBar;

/**
 * 自定义星期日历
 */
public class CustomWeekBar extends WeekBar {
}
