/*
 * Month view that declares no members, so everything it does comes from MonthView.
 */
package com.zaldaren.cpa.calendarView.custom;

import com.zaldaren.cpa.calendarView.MonthView;

public class CustomMonthView extends MonthView {
}
