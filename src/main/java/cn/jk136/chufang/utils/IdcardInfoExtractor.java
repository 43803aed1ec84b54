/*
 * Reads the birth date and gender from an ID number in the constructor and keeps them in fields
 * that getAge and getGender read. Nothing is checked here: an input that is too short or has
 * non-digits where the date is expected throws during construction.
 */
package cn.jk136.chufang.utils;

import java.util.Calendar;

/**
 * 从身份证号（15位或18位）取出生日期、年龄和性别
 */
public class IdcardInfoExtractor {

    private int year;
    private int month;
    private int day;
    private String gender;

    public IdcardInfoExtractor(String idcard) {
        String birthday;
        int genderDigit;
        // 15 characters: a six-digit yyMMdd date at index 6 with "19" prefixed, and the gender
        // digit last; every other length is read as 18 characters, with an eight-digit date at
        // index 6 and the gender digit at index 16.
        if (idcard.length() == 15) {
            birthday = "19" + idcard.substring(6, 12);
            genderDigit = idcard.charAt(14) - '0';
        } else {
            birthday = idcard.substring(6, 14);
            genderDigit = idcard.charAt(16) - '0';
        }
        year = Integer.parseInt(birthday.substring(0, 4));
        month = Integer.parseInt(birthday.substring(4, 6));
        day = Integer.parseInt(birthday.substring(6, 8));
        // An odd digit means male and an even digit female; a 3, for example, gives "男".
        gender = genderDigit % 2 == 1 ? "男" : "女";
    }

    /**
     * 周岁
     */
    public int getAge() {
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        // Someone born on 1990-05-20 is 29 on 2020-05-19 (30 minus 1) and turns 30 the next day.
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }

    public String getGender() {
        return gender;
    }
}
