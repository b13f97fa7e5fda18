/*
 * Holds one month of sign-in data: list holds the signed day numbers, monthTitle the label, and
 * currentYear and currentMonth the month it covers.
 */
package com.ralrelio.xiaodupi.model.sign;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 以月为单位的签到
 */
public class LevelMonthSignIn extends IModel {
    public List<Integer> list = new ArrayList<>();
    public String monthTitle;
    public List<LevelSignGold> signGolds = new ArrayList<>();
    public int id;
    public int currentMonth;
    public int currentYear;
}
