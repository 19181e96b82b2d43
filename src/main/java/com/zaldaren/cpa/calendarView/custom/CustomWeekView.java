package com.zaldaren.cpa.calendarView.custom;

import com.zaldaren.cpa.calendarView.WeekView;

/**
 * 周视图
 */
public class CustomWeekView extends WeekView {
}
