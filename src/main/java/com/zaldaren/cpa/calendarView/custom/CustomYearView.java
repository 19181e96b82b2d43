/*
 * Year view that declares no members; all behaviour is inherited from YearView.
 */
package com.zaldaren.cpa.calendarView.custom;

import com.zaldaren.cpa.calendarView.YearView;

public class CustomYearView extends YearView {
}
